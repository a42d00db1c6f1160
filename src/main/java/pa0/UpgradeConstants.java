/*
 * Shared integer codes for the upgrade flow: positive message codes for the stages of checking and
 * of downloading the APK, and negative error codes for each failure case.
 */
package pa0;

public final class UpgradeConstants {
    /**
     * Begin/end pairs around the check and the download, with DOING in between for download
     * progress.
     */
    public static final int MSG_CHECK_LOADING_BEGIN  = 1;
    public static final int MSG_CHECK_LOADING_END    = 2;
    public static final int MSG_DOWNLOAD_APK_BEGIN   = 3;
    public static final int MSG_DOWNLOAD_APK_DOING   = 4;
    public static final int MSG_DOWNLOAD_APK_END     = 5;

    /**
     * The error codes all use distinct negative values, so they can never match any of the
     * positive message codes above.
     */
    public static final int ERROR_GET_LOCAL_APK_FILE_NAME = -1;//下载时获取本地的apk的文件名错误
    public static final int ERROR_GET_LOCAL_APK_MD5       = -2;//下载时获取本地的获取apk的md5码
    public static final int ERROR_REQUEST_APK_UPGRADE_MSG = -3;//请求是否有新版本接口错误
    public static final int ERROR_RESPONSE_APK_UPGRADE_MSG= -4;//响应是否有新版本接口数据错误
    public static final int ERROR_DOWNLOAD_APK_ERROR      = -5;//请求下载APK文件出错
    public static final int ERROR_DOWNLOAD_APK_STOP       = -6;//下载停止
    public static final int ERROR_DOWNLOAD_APK_DELETE     = -7;//删除当前文件出错
    public static final int ERROR_RESPONSE_APK_UPGRADE_ERROR   = -8;//返回参数出错
    public static final int ERROR_OTA_NO_ENOUGH_SPACE          = -9;//OTA升级情况下存储空间不够
    public static final int ERROR_OTA_JNI                      = -10;//OTA升级情况下JNI出错

}
