/*
 * Keeps a process-wide registry of named thread dispatchers guarded by one read-write lock.
 * Lookups take the read lock, while getOrCreate, create and stopAll take the write lock.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock

/**
 *
 * 功能描述：线程调度管理类
 */
object DLocationThreadDispatcherManager {

    /**
     * Public so that the inline getOrCreate, which is expanded at its call sites, can reach it.
     */
    val lock = ReentrantReadWriteLock()

    private val dispatchers = mutableMapOf<String, IThreadDispatcher>()

    /**
     *
     * 功能描述：获取一个线程调度
     */
    fun getDispatcher(name: String): IThreadDispatcher? {
        return lock.read {
            dispatchers[name]
        }
    }

    /**
     *
     * 功能描述：获取一个线程调度器
     * 如果没有或类型不符，则创建一个新的线程调度器
     */
    inline fun <reified T : IThreadDispatcher> getOrCreate(name: String): T {
        return lock.writeLock().withLock {
            // A holder of the write lock may also take the read lock here. A dispatcher stored
            // under this name with another type counts as missing.
            var dispatcher = getDispatcher(name) as? T
            if (dispatcher == null) {
                // Replaces any existing entry under the same name with a new
                // DLocationThreadDispatcher.
                dispatcher = create(name) as T
            }
            dispatcher
        }
    }

    /**
     *
     * 功能描述：停止并移除所有线程调度
     */
    fun stopAll() {
        lock.writeLock().withLock {
            dispatchers.values.forEach {
                it.stop()
            }
            // After clearing, a later getOrCreate call registers a fresh dispatcher.
            dispatchers.clear()
        }
    }

    /**
     *
     * 功能描述：创建并注册一个新的线程调度
     */
    fun create(name: String): IThreadDispatcher {
        return lock.writeLock().withLock {
            val dispatcher = DLocationThreadDispatcher(name)
            dispatchers[name] = dispatcher
            dispatcher
        }
    }

}
