/*
 * Counts down a fixed duration by sending itself Handler messages, so its callbacks run on the
 * thread that delivers the messages. start() fixes an absolute deadline on the elapsedRealtime
 * clock and sends the first tick at once. Each tick works out the time left and then calls
 * onIntervalTick for a full interval, onTick for the last partial one, or onFinish, and schedules
 * the next tick. cancel() sets a flag and removes queued ticks. start(), cancel() and the handler
 * all lock the instance, so the flags and the deadline change together.
 */
package com.peltelin.driver.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 倒计时器
 *
 */

public abstract class CountDownTimerBase {

    public CountDownTimerBase(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        countDownInterval = interval;
    }

    public abstract void onFinish();

    public abstract void onIntervalTick(long l);

    public void onTick(long millisUntilFinished) {
    }

    /**
     * The cancelled flag covers a tick that is already being handled, because handleMessage checks
     * it before anything else.
     */
    public final synchronized void cancel() {
        cancelled = true;
        running = false;
        handler.removeMessages(msgTick);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * A duration of zero or less calls onFinish inside start() and sends no message. For example,
     * millisInFuture 10000 at elapsedRealtime 5000 gives stopTimeInFuture 15000.
     */
    public final synchronized CountDownTimerBase start() {
        cancelled = false;
        if (millisInFuture <= 0) {
            running = false;
            onFinish();
            return this;
        }
        running = true;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(msgTick));
        return this;
    }

    public final long millisInFuture;

    public final long countDownInterval;

    public long stopTimeInFuture;

    /**
     * boolean representing if the timer was cancelled
     */
    public boolean cancelled = false;
    public boolean running = false;
    public static final int msgTick = 1;

    /**
     * The Handler is built with no Looper argument, so it binds to the Looper of the thread that
     * constructs the timer, and that thread must have one.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownTimerBase.this) {
                if (cancelled) {
                    return;
                }

                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    running = false;
                    CountDownTimerBase.this.onFinish();
                } else if (millisLeft < countDownInterval) {
                    // less than one interval left: report it and delay until done
                    onTick(millisLeft);
                    sendMessageDelayed(obtainMessage(msgTick), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onIntervalTick(millisLeft);

                    // take into account onIntervalTick taking time to execute
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // special case: onIntervalTick took longer than one interval,
                    // skip to the next interval
                    while (delay < 0)
                        delay += countDownInterval;

                    // For example, with an interval of 1000 and an onIntervalTick that takes 300,
                    // delay is 700. If it takes 2500, delay starts at -1500 and becomes -500, then
                    // 500.
                    sendMessageDelayed(obtainMessage(msgTick), delay);
                }
            }
        }
    };
}
