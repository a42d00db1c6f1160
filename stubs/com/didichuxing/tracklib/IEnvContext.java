// Stand-in for the maker's tracklib SDK: the gateway the tracker reports to.
package com.didichuxing.tracklib;

import java.util.Map;

public interface IEnvContext {
    String getUrlKop();

    Map<String, String> getKopHeaders();
}
