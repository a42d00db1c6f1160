package com.peltelin.driver.order_serving.serving.servingcontroller;

import android.content.Context;
import android.os.Bundle;

/** The serving page that hosts the order states: its context, its loading view, and the step to the next state. */
public interface IStateController {
    Context getContext();

    /**
     * BaseState.showLoading and dismissLoading forward here.
     */
    void showLoading();

    void dismissLoading();

    /** Leaves the state with this status for the next one, handing it the bundle. */
    void proceed(int fromStatus, Bundle bundle);
}
