package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

/**
 * One worker thread named after the dispatcher; a task that throws goes to the exception handler
 * and the worker carries on.
 */
class DLocationThreadDispatcher(val name: String) : IThreadDispatcher {
    @Volatile
    private var handler: ((Thread, Throwable) -> Unit)? = null

    /**
     * A daemon thread, so an idle worker does not keep the process's JVM alive.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "DLocation-$name").apply { isDaemon = true }
    }

    override fun post(task: Runnable) {
        // After stop, execute throws RejectedExecutionException and the post is dropped silently.
        try {
            executor.execute {
                // Catching inside the task keeps the single worker alive for the tasks that
                // follow.
                try {
                    task.run()
                } catch (t: Throwable) {
                    // With no handler set, the error is dropped.
                    handler?.invoke(Thread.currentThread(), t)
                }
            }
        } catch (ignored: RejectedExecutionException) {
        }
    }

    override fun setExceptionHandler(handler: (Thread, Throwable) -> Unit) {
        this.handler = handler
    }

    override fun stop() {
        executor.shutdownNow()
    }
}
