/*
 * Holds shared executor constants and wraps runnables, lambdas and callables as UnitJobRunner or
 * ResultJobRunner, and swaps numbers that fail a check for a default.
 */
package com.didi.sdk.the_one_executors

import gu.ResultJobRunner as Call
import gu.UnitJobRunner as Job
import java.util.concurrent.Callable

const val TAG = "TheOneExecutors"

const val TRACE_SESSION_ADD = 1

const val TRACE_SESSION_START = 2

const val TRACE_SESSION_END = 3

const val TYPE_CPU = 1

const val TYPE_IO = 2

const val TYPE_BACKUP = 3

fun Runnable.toJob() = Job(this)

fun (() -> Unit).toJob() = Job(this)

fun <T> (() -> T).toCall() = Call(this)

fun <T> Callable<T>.toCall() = Call(this)

/**
 * Returns default when pre holds, else the receiver; for example, 5.intOrDefaultIf({ it > 3 }, 0)
 * gives 0.
 */
fun Int.intOrDefaultIf(pre: (n: Int) -> Boolean, default: Int) = if (pre(this)) default else this

/**
 * Zero and negative values fall back to default.
 */
fun Int.safeNumLargeThan0(default: Int): Int {
    return intOrDefaultIf({ it <= 0 }, default)
}

fun Long.longOrDefaultIf(pre: (n: Long) -> Boolean, default: Long) = if (pre(this)) default else this
/**
 * Does the same as the Int version, so both 0L and -3L become default.
 */
fun Long.safeNumLargeThan0(default: Long): Long {
    return longOrDefaultIf({ it <= 0 }, default)
}
