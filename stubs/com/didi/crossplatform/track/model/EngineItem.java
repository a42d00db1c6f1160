// Stand-in for the cross-platform tracking SDK's model: the indicators an engine reports.
package com.didi.crossplatform.track.model;

public class EngineItem {
    public enum CommonIndicator {
        DOWNLOAD,
        UNZIP,
        INSTALL
    }
}
