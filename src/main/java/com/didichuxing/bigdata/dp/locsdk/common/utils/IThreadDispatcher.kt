package com.didichuxing.bigdata.dp.locsdk.common.utils

/**
 * A named worker that runs posted tasks one after another.
 */
interface IThreadDispatcher {
    /**
     * Tasks run one at a time in the order they were posted.
     */
    fun post(task: Runnable)

    /** Called with the worker thread and the error when a task throws. */
    fun setExceptionHandler(handler: (Thread, Throwable) -> Unit)

    /** Drops pending tasks and ends the worker; later posts are ignored. */
    fun stop()
}
