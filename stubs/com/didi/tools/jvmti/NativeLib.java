// Stand-in for the maker's JVMTI APM SDK (libjvmtiapm.so bridge): the native library is not here,
// so the switches answer with the result a test sets (-1, failure, by default) and the stack text
// is read from the JVM.
package com.didi.tools.jvmti;

import java.util.List;

public class NativeLib {
    /** What the native switches answer; 0 is success. */
    public static volatile int switchResult = -1;

    public int setJdwpAllow(boolean allow) {
        return switchResult;
    }

    public int setJavaDebuggable(boolean debuggable, int state) {
        return switchResult;
    }

    public void attachInit() {
    }

    public void attachRelease() {
    }

    public String getStackTrace(Thread thread, int maxCount) {
        StringBuilder sb = new StringBuilder(thread.getName());
        StackTraceElement[] frames = thread.getStackTrace();
        for (int i = 0; i < frames.length && i < maxCount; i++) {
            sb.append("\n\tat ").append(frames[i]);
        }
        return sb.toString();
    }

    public void getLoadedClasses(List<String> out) {
    }
}
