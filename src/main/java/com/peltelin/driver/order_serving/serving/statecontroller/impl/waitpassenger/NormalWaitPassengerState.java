/*
 * Concrete wait-for-passenger state. It keeps all of the base behaviour and only adds info log
 * lines after the base enter and exit run.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger;

import android.os.Bundle;

import com.didi.sdk.business.api.AppLogger;

public class NormalWaitPassengerState extends BaseWaitPassengerState {

    @Override
    public void exit() {
        super.exit();
        AppLogger.getLogger().i("NormalWaitPassengerState exit");
    }

    @Override
    public void enter(Bundle bundle) {
        super.enter(bundle);
        AppLogger.getLogger().i("NormalWaitPassengerState enter");
    }
}
