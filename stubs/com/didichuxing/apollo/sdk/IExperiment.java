// Stand-in for the maker's toggle SDK (Apollo): the parameters of an allowed toggle.
package com.didichuxing.apollo.sdk;

public interface IExperiment {
    <T> T getParam(String key, T defaultValue);
}
