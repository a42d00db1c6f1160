/*
 * Holds one named entry: a string-to-string parameter map, an enabled flag, an index, and attached
 * FixInfo and EventDetail objects, each reachable both as a public field and through a getter and
 * setter pair.
 */
package gr;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.unity.EventDetail;

import java.util.HashMap;

public class ReportEntry {

    public String name;
    /**
     * setParams stores the caller's map itself, not a copy, so later changes to that map show
     * through getParams; it is null until set.
     */
    public HashMap<String, String> params;
    /**
     * Until set, enabled stays false and index stays 0.
     */
    public boolean enabled;
    public FixInfo fixInfo;
    public EventDetail eventDetail;
    public int index;


    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public FixInfo getFixInfo() {
        return fixInfo;
    }

    public void setEventDetail(EventDetail eventDetail) {
        this.eventDetail = eventDetail;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setFixInfo(FixInfo fixInfo) {
        this.fixInfo = fixInfo;
    }

    public int getIndex() {
        return index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EventDetail getEventDetail() {
        return eventDetail;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
