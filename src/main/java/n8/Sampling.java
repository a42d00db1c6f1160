/*
 * Builds analytics events from a name and an attribute map and sends them through Omega, and draws
 * random percent or per-mille samples to decide whether something is reported. EventBuilder
 * collects attributes through chained calls before track() sends them; the one shared Random
 * serves both sample methods.
 */
package n8;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Sampling {

    public static final Random random = new Random();

    public static class EventBuilder {
        public final String eventName;
        public final Map<String, Object> attrs = new HashMap<>();

        public EventBuilder(String eventName) {
            this.eventName = eventName;
        }

        public EventBuilder addAttrs(Map<String, Object> attrs) {
            // Keys already present are overwritten by the incoming map's values.
            this.attrs.putAll(attrs);
            return this;
        }

        public void track() {
            final Event event = new Event(eventName);

            //start 添加返回上报统一添加网络类型
            event.putNetType();
            //end 添加返回上报统一添加网络类型
            event.putAllAttrs(attrs);

            Omega.trackEvent(event);
        }

        public Map<String, Object> getAttrs() {
            return attrs;
        }

        public EventBuilder addAttr(String key, Object value) {
            attrs.put(key, value);
            return this;
        }
    }

    public static EventBuilder newEvent(String event) {
        return new EventBuilder(event);
    }

    public static boolean sampleInPerCent(int p) {
        if (p >= 100) {
            return true;
        } else if (p <= 0) {
            return false;
        }
        // nextInt(100) is uniform over 0..99, so p = 30 passes for 30 of the 100 values, a 30%
        // chance; values outside 1..99 are settled by the checks above.
        return (random.nextInt(100) < p);
    }

    public static boolean sampleInPerMille(int p) {
        if (p >= 1000) {
            return true;
        } else if (p <= 0) {
            return false;
        }
        return (random.nextInt(1000) < p);
    }

}
