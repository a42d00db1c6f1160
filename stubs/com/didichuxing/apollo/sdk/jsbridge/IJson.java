// Stand-in for the maker's toggle SDK (Apollo): an experiment seen as JSON.
package com.didichuxing.apollo.sdk.jsbridge;

import org.json.JSONObject;

public interface IJson {
    JSONObject toJsonObject();
}
