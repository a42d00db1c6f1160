// Stand-in for the maker's toggle SDK (Apollo): the parameters of an allowed toggle, also seen as
// JSON {"params": {...}}.
package com.didichuxing.apollo.sdk;

import com.didichuxing.apollo.sdk.jsbridge.IJson;

public interface IExperiment extends IJson {
    <T> T getParam(String key, T defaultValue);
}
