/*
 * Forwards event reports to one EventSender found by the provider loader. A single shared instance
 * is built when Holder is first used, and its constructor does the lookup.
 */
package b6;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;

/**
 * 跨模块调取事件埋点
 *
 */
public class EventLoader {

    public EventSender eventSender;

    public static final class Holder {
        public static EventLoader INSTANCE = new EventLoader();

        public static EventLoader getInstance() {
            return Holder.INSTANCE;
        }
    }

    public static EventLoader getInstance() {
        return Holder.getInstance();
    }

    public EventLoader() {
        // When several senders are registered, the loop keeps the last one the loader yields.
        Iterator<EventSender> spiItr = loader.ProviderLoader.load(EventSender.class).iterator();
        while (spiItr.hasNext()) {
            eventSender = spiItr.next();
        }
    }

    public void reportEvent(Context context, int event, String pageId, int pageId2, String pageId3, Map kr) {
        // Events are silently dropped when no sender was found or the context is null.
        if (eventSender != null && context != null) {
            eventSender.send(context, event,pageId,pageId2,pageId3,kr);
        }
    }

}
