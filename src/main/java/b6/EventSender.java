package b6;

import android.content.Context;

import java.util.Map;

/**
 * Spi 接口，提供事件埋点上报
 *
 */
@annotation.SpiInterface
public interface EventSender {

    /**
     * @param context 上下文
     * @param eventId 埋点id
     * @param eventCode 埋点code
     * @param pageId 页面
     * @param refer refer
     * @param params 上报参数
     */
    void send(Context context, int eventId, String eventCode, int pageId, String refer, Map params);
}
