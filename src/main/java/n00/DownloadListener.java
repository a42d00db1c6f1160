package n00;

import java.io.File;

/**
 * Receives download results. Failure codes 1 to 10 tell onFailure why the download failed.
 */
public interface DownloadListener {
    /**
     *
     *连接失败
     * connection error
     */
    int CONNECTION_FAIL = 1;

    /**
     * 文件信息获取失败或者服务器不支持Range请求
     * the file message is wrong or server don't support the range request
     */
    int CONTENT_LENGTH_FAIL = 2;

    /**
     * 连接中断
     * network error，the connection maybe interrupt
     */
    int NETWORK_IO_FAIL = 3;

    /**
     * 创建文件失败
     * create file failed
     */
    int CREATE_FILE_FAIL = 4;

    /**
     * 空间不足
     * not enough space
     */
    int NO_SPACE_FAIL = 5;
    /**
     * 差分MD5检查失败
     * check the patched file md5 failed
     */
    int PATCH_MD5_CHECK_FAIL = 6;
    /**
     * 文件MD5检查失败
     * check md5 of the file failed
     */
    int MD5_CHECK_FAIL = 7;

    /**
     * 差分文件md5检查失败
     * patch file check failed
     */
    int PATCH_FAIL = 8;

    /**
     * 创建差分文件失败
     * create patch file failed
     */
    int PATCH_CREATE_FILE_FAIL = 9;

    /**
     * 操作数据库失败
     * operate database failed
     */
    int CONNECT_DB_FAILED = 10;

    /**
     * 当前下载进度
     * the download progress
     * @param progress 0-100
     */
    void onProgress(int progress);

    /**
     * 文件下载且检查完成
     * download and check the file completed
     * @param file
     */
    void onSuccess(File file);

    /**
     * 错误
     * error handler
     * @param e
     * @param code
     */
    void onFailure(Throwable e, int code);

    /**
     * 下载取消
     * cancel the download
     */
    void onCancel();
}
