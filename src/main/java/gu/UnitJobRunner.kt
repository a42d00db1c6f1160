/*
 * Holds either a Kotlin function or a Runnable and, on run, executes the one supplied, returning
 * nothing.
 */
package gu

import executorlog.ExecutorLogger

class UnitJobRunner private constructor(private val jobFunction: (() -> Unit)?, private val task: Runnable?) {

    constructor(job: () -> Unit) : this(job, null)

    constructor(job: Runnable) : this(null, job)

    fun run() {
        // Each constructor fills exactly one slot, so the error branch only logs and runs no job.
        if (task == null && jobFunction != null) {
            jobFunction()
        } else if (task != null && jobFunction == null) {
            task.run()
        } else {
            ExecutorLogger.error("you must set job or task.")
        }
    }
}
