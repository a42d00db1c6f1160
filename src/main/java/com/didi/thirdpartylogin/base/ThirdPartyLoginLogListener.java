/*
 * Sink for login log lines, set through ThirdPartyLoginManager.setLogListener.
 */
package com.didi.thirdpartylogin.base;

public interface ThirdPartyLoginLogListener {
    void onLog(String log);
}
