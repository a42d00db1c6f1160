package com.didi.sdk.tools.utils;

import com.peltelin.driver.util.CountDownTimerBase;

/** A count-down timer that needs only onTick and onFinish: the app's CountDownTimerBase. */
public abstract class SimpleCountDownTimer extends CountDownTimerBase {

    public SimpleCountDownTimer(long millisInFuture, long interval) {
        super(millisInFuture, interval);
    }

    /**
     * Interval ticks are ignored, so subclasses implement only onTick and onFinish.
     */
    @Override
    public void onIntervalTick(long l) {
    }
}
