/*
 * Checks that the manager keeps one dispatcher per name until stopAll clears them. It also checks
 * that a task throwing on a dispatcher goes to its exception handler without stopping the tasks
 * after it.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class DLocationThreadDispatcherManagerTest {

    @Test
    fun oneDispatcherPerNameUntilStopAll() {
        val a = DLocationThreadDispatcherManager.getOrCreate<DLocationThreadDispatcher>("t1")
        assertSame(a, DLocationThreadDispatcherManager.getOrCreate<DLocationThreadDispatcher>("t1"))
        // Two counts are needed: one from the handler catching the first task's exception and one
        // from the second task. The latch therefore opens only if the dispatcher thread keeps
        // running after the throw.
        val ran = CountDownLatch(2)
        a.setExceptionHandler { _, _ -> ran.countDown() }
        a.post(Runnable { throw IllegalStateException() })
        a.post(Runnable { ran.countDown() })
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        DLocationThreadDispatcherManager.stopAll()
        assertNull(DLocationThreadDispatcherManager.getDispatcher("t1"))
        assertNotSame(a, DLocationThreadDispatcherManager.getOrCreate<DLocationThreadDispatcher>("t1"))
    }
}
