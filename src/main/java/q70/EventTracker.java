/*
 * Contract for reporting an event with parameters, in two call shapes.
 */
package q70;

import java.util.Map;

public interface EventTracker {

    void track(String eventName, Map<String, Object> params);

    void track(String category, String event, String params, Map<String, Object> extended);
}
