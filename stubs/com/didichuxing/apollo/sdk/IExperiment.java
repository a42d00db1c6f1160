// Stand-in for the maker's toggle SDK (Apollo): the parameters of an allowed toggle, also seen as
// JSON {"params": {...}}.
package com.didichuxing.apollo.sdk;

import com.didichuxing.apollo.sdk.jsbridge.IJson;

public interface IExperiment extends IJson {
    <T> T getParam(String key, T defaultValue);

    /** getParam(key, defaultValue), by the name some callers use. */
    default <T> T hundredtwentyninedxaycsvqo(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }

    /** getParam(key, defaultValue), by another name some callers use. */
    default <T> T hundredtwentynineoyllajsli(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }
}
