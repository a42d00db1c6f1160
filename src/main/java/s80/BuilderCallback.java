package s80;

import android.app.Notification;

import java.util.List;

/**
 * 自定义Notification的回调接口
 */
public interface BuilderCallback {

    /**
     * @param enable     开关状态
     * @param builder    Notification.Builder
     * @param pendingIds id列表
     */
    void onBuild(boolean enable, Notification.Builder builder, List<String> pendingIds);
}
