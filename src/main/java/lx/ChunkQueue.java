package lx;

public interface ChunkQueue {
    /**
     * 获取下一块音频对象，自增索引
     */
    public abstract AudioChunk nextChunk();

    /**
     * 音频队列的下一个对象是否可用
     */
    public abstract boolean hasNextChunk();

    /**
     * 外部设置合成是否已结束
     */
    void setEnded(boolean ended);

    /**
     * 音频队列播放是否全部合成完毕
     */
    boolean isLastChunk();

    /**
     * 释放音频队列播放对象
     */
    void release();

    /**
     * 音频队列初始化，id归零，音频片段存储区清空
     */
    void reset();

    void pushAudio(byte[] buffer);
}
