/*
 * Supplies the data provider and navigation options that configure navigation, plus a validity
 * check.
 */
package a4;

import com.didi.hawiinav.core.engine.car.NaviOptions;

import z2.DataProvider;

public interface NaviConfigProvider {

    DataProvider getDataProvider();

    NaviOptions getNaviOptions();

    boolean isValid();

}
