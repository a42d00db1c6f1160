/*
 * Wraps either a Kotlin function or a Callable that produces a value, and runs the one supplied
 * when call is invoked.
 */
package gu

import executorlog.ExecutorLogger
import java.util.concurrent.Callable

class ResultJobRunner<T> private constructor(
    private val jobFunction: (() -> T?)?,
    private val callable: Callable<T>?
) {
    constructor(job: () -> T?) : this(job, null)

    constructor(job: Callable<T>) : this(null, job)

    @Throws(Exception::class)
    fun call(): T? {
        // Each public constructor sets exactly one source, so the last branch, which logs and
        // returns null, is reached only when neither or both are set.
        return if (callable == null && jobFunction != null) {
            jobFunction()
        } else if (callable != null && jobFunction == null) {
            callable.call()
        } else {
            ExecutorLogger.error("you must set job or task on Call.")
            null
        }
    }
}
