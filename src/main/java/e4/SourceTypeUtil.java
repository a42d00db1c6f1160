/*
 * Maps the application's package name to a source type code: "2" or "3" for two specific packages,
 * "1" for anything else.
 */
package e4;

import android.content.Context;

import com.peltelin.driver.util.SystemUtil;

public class SourceTypeUtil {
    public static String getSourceType(Context context) {
        String p = SystemUtil.getPackageName(context.getApplicationContext());
        if (p.equals("com.sdu.didi.gsui")) {
            return "2";
        }
        if (p.equals("com.didi.es.psngr")) {
            return "3";
        }
        return "1";
    }
}
