/*
 * Extension functions hand lambdas, Runnables and Callables to the executors and main-thread
 * handler that Schedulers exposes, and return the Future, ScheduledFuture or post result that the
 * target gives back. When the receiver is null, the nullable Runnable and Callable variants return
 * null and submit nothing. Most lambda variants wrap the lambda in a new Runnable on each call.
 * Only postActionDelayed and removeAction share one Runnable per lambda through the weak cache, so
 * a removal finds only what postActionDelayed posted.
 */
package com.didi.sdk.tools.utils

import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Keys and values are both weak, so an entry lapses once the lambda or its Runnable is no longer
 * reachable elsewhere. After that, asRunnable builds and caches a fresh Runnable.
 */
private val actionRunnables = java.util.WeakHashMap<Function0<Unit>, java.lang.ref.WeakReference<Runnable>>()

// One Runnable per action, so a later removeAction finds what postActionDelayed posted.
private fun Function0<Unit>.asRunnable(): Runnable = synchronized(actionRunnables) { actionRunnables[this]?.get() ?: Runnable(this).also { actionRunnables[this] = java.lang.ref.WeakReference(it) } }

/**
 * Any pending post of this lambda's cached Runnable is dropped before it is posted again, so
 * repeated calls leave one pending run. A null delay counts as 0.
 */
@JvmOverloads
public fun Function0<Unit>.postActionDelayed(delay: Long? = 0): Boolean?
    = asRunnable().repostRunnable(delay)

public fun <V> Callable<V>?.scheduleCallable(delayInMillis: Long): ScheduledFuture<V>
    = Schedulers.scheduler().schedule(this, delayInMillis, TimeUnit.MILLISECONDS)

@JvmOverloads
public fun Function0<Unit>.removeAction(): Unit = Schedulers.mainHandler().removeCallbacks(asRunnable())

public fun Function0<Unit>.submitBackgroundAction(): Future<*> = Schedulers.background().submit(Runnable(this))

public fun Runnable?.submitBackgroundRunnable(): Future<*>? = this?.let { Schedulers.background().submit(it) }

public fun Runnable?.executeWorker(): Unit? = this?.let { Schedulers.worker().execute(it) }

/**
 * At a fixed rate, start times follow a fixed grid: with period 100 and a 30 ms run, runs start at
 * 0, 100 and 200.
 */
public fun Function0<Unit>?.scheduleActionAtRate(initialDelayInMillis: Long, periodInMillis: Long): ScheduledFuture<*> = Schedulers.scheduler().scheduleAtFixedRate(this?.let { Runnable{ it() } }, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)

public fun <T> Callable<T>?.submitBackgroundCallable(): Future<T>? = this?.let { Schedulers.background().submit(it) }

public fun Runnable?.executeIo(): Unit? = this?.let { Schedulers.io().execute(it) }

public fun Runnable?.executeBackground(): Unit? = this?.let { Schedulers.background().execute(it) }

public fun Function0<Unit>?.scheduleAction(delayInMillis: Long): ScheduledFuture<*> = Schedulers.scheduler().schedule(this?.let { Runnable{ it() } }, delayInMillis, TimeUnit.MILLISECONDS)

public fun Function0<Unit>.executeBackgroundAction(): Unit = Schedulers.background().execute(Runnable(this))

/**
 * With a fixed delay, each gap counts from the end of the previous run: with period 100 and a 30
 * ms run, runs start at 0, 130 and 260.
 */
public fun Runnable?.scheduleRunnableWithDelay(initialDelayInMillis: Long, periodInMillis: Long): ScheduledFuture<*>? = this?.let { Schedulers.scheduler().scheduleWithFixedDelay(it, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)}

public fun Runnable?.scheduleRunnableAtRate(initialDelayInMillis: Long, periodInMillis: Long): ScheduledFuture<*>? = this?.let { Schedulers.scheduler().scheduleAtFixedRate(it, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)}

public fun Function0<Unit>.submitAsync(): Future<*> = Schedulers.io().submit(Runnable(this))

public fun <T> Callable<T>?.submitWorkerCallable(): Future<T>? = this?.let { Schedulers.worker().submit(it) }

public fun Runnable?.submitWorkerRunnable(): Future<*>? = this?.let { Schedulers.worker().submit(it) }

@JvmOverloads
public fun Runnable?.postRunnableDelayed(delay: Long? = 0): Boolean? = this?.let { Schedulers.mainHandler().postDelayed(it, delay ?: 0) }

public fun Function0<Unit>.executeWorkerAction(): Unit = Schedulers.worker().execute(Runnable(this))

public fun Function0<Unit>?.scheduleActionWithFixedDelay(initialDelayInMillis: Long, periodInMillis: Long): ScheduledFuture<*> = Schedulers.scheduler().scheduleWithFixedDelay(this?.let { Runnable{ it() } }, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)

public fun Runnable?.submitRunnable(): Future<*>? = this?.let{ Schedulers.io().submit(it) }

public fun <T> Callable<T>?.submitCallable(): Future<T>? = this?.let { Schedulers.io().submit(it) }

public fun Function0<Unit>.submitWorkerAction(): Future<*> = Schedulers.worker().submit(Runnable(this))

@JvmOverloads
public fun Runnable?.repostRunnable(delay: Long? = 0): Boolean? = this?.let { Schedulers.mainHandler().removeCallbacks(it);Schedulers.mainHandler().postDelayed(it, delay ?: 0) }

public fun Runnable?.scheduleRunnable(delayInMillis: Long): ScheduledFuture<*>? = this?.let { Schedulers.scheduler().schedule(it, delayInMillis, TimeUnit.MILLISECONDS) }

@JvmOverloads
public fun Runnable?.removeRunnable(): Unit? = this?.let { Schedulers.mainHandler().removeCallbacks(it) }

@JvmOverloads
public fun Function0<Unit>.postActionOnMain(delay: Long? = 0): Boolean = Schedulers.mainHandler().postDelayed(Runnable(this), delay ?: 0)

public fun Function0<Unit>.executeAsyncAction(): Unit = Schedulers.io().execute(Runnable(this))
