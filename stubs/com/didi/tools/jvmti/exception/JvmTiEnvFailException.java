// Stand-in for the maker's JVMTI APM SDK: thrown when the runtime refuses the debug switches.
package com.didi.tools.jvmti.exception;

public class JvmTiEnvFailException extends RuntimeException {
    public JvmTiEnvFailException(String appVersion, String osVersion, String model, String brand) {
        super("JVMTI env failed: app " + appVersion + ", os " + osVersion + ", " + brand + " " + model);
    }
}
