// Stand-in for the maker's remote logging SDK: loggers write to Android's log under the given tag.
package com.didi.sdk.logging;

import android.util.Log;

import remotelog.RemoteLogger;

public class SdkLoggerFactory {
    public static RemoteLogger getLogger(final String tag, final String module) {
        return new RemoteLogger() {
            @Override
            public void write(String line) {
                Log.i(tag, module + ": " + line);
            }
        };
    }
}
