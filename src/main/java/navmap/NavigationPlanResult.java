/*
 * Carries a route plan outcome: candidate routes (null by default), a message, an error code (0
 * success, -1 exception), recommendation text and navigation data.
 */
package navmap;

import ca.NaviRoute;

import java.util.ArrayList;

public class NavigationPlanResult {

    public static final int NAVIGATION_PLAN_RESULT_SUCCESS = 0;
    public static final int NAVIGATION_PLAN_RESULT_EXCEPTION = -1;

    public ArrayList<NaviRoute> lists = null;
    public String msg = "";
    public int error_code = 0;

    public String recommendInfo;

    public com.didi.navi.outer.json.NavigationData navigationData;
}
