// Stand-in for the maker's quality SDK (MAS): kinds of measurement it collects.
package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement;

public enum MeasurementType {
    Network,
    HttpError
}
