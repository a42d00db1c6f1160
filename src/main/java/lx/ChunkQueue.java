package lx;

/**
 * One queue of synthesized audio for both kinds of synthesizer: the chunk-queue ones (lx) read
 * indexed AudioChunks with nextChunk, the nx ones take ChunkData in push order until isFinished.
 * What one kind has no use for does nothing.
 */
public interface ChunkQueue {
    /**
     * 获取下一块音频对象，自增索引
     */
    public default AudioChunk nextChunk() {
        // Queues without indexed chunks keep this default and never return a chunk.
        return null;
    }

    /**
     * 音频队列的下一个对象是否可用
     */
    public default boolean hasNextChunk() {
        return false;
    }

    /**
     * 外部设置合成是否已结束
     */
    default void setEnded(boolean ended) {
    }

    /**
     * 音频队列播放是否全部合成完毕
     */
    default boolean isLastChunk() {
        return false;
    }

    /**
     * 释放音频队列播放对象
     */
    default void release() {
    }

    /**
     * 音频队列初始化，id归零，音频片段存储区清空
     */
    void reset();

    /**
     * Has no default, so every queue must define it, even if only as a no-op.
     */
    void pushAudio(byte[] buffer);

    /** Marks whether the data pushed so far ends the text. */
    default void setLastData(boolean lastData) {
    }

    /** The last data was marked and everything pushed has been taken. */
    default boolean isFinished() {
        return false;
    }

    /** The next chunk in push order, waiting for one; null when interrupted. */
    default ChunkData take() {
        return null;
    }

    /**
     * The no-op defaults below suit queues that keep no cache and never pause.
     */
    default void clearCache() {
    }

    default boolean isPaused() {
        return false;
    }
}
