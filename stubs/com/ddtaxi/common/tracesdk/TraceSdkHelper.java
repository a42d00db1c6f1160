// Stand-in for the maker's trace SDK helper: the app name is the package's last segment.
package com.ddtaxi.common.tracesdk;

import android.content.Context;

public class TraceSdkHelper {
    public static String getAppName(Context context) {
        String pkg = context.getPackageName();
        return pkg.substring(pkg.lastIndexOf('.') + 1);
    }
}
