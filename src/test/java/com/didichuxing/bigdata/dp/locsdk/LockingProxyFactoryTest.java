/*
 * Checks that proxies from LockingProxyFactory run each call on the target while holding a lock.
 * The lock is free again afterwards, and an exception thrown by the target reaches the caller as
 * the same type and message.
 */
package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

@RunWith(RobolectricTestRunner.class)
public class LockingProxyFactoryTest {

    interface Counter {
        int add(int n);
    }

    /**
     * The counter reads, yields and then writes, so concurrent unguarded calls would lose updates.
     */
    static class SlowCounter implements Counter {
        int value;

        @Override
        public int add(int n) {
            if (n < 0) {
                throw new IllegalArgumentException("negative");
            }
            int v = value;
            // Yielding between read and write widens the window in which another thread could
            // interleave.
            Thread.yield();
            value = v + n;
            return value;
        }
    }

    @Test
    public void callsRunOneAtATimeUnderTheLock() throws Exception {
        final SlowCounter target = new SlowCounter();
        final ReentrantLock lock = new ReentrantLock();
        final Counter proxy = LockingProxyFactory.createProxyWithLock(target, lock);
        final CountDownLatch done = new CountDownLatch(4);
        for (int t = 0; t < 4; t++) {
            new Thread(() -> {
                for (int i = 0; i < 500; i++) {
                    proxy.add(1);
                }
                done.countDown();
            }).start();
        }
        done.await();
        // 4 threads each adding 1 500 times gives 2000 only if no call overlapped, and the lock
        // must be released after every call.
        assertEquals(2000, target.value);
        assertFalse(lock.isLocked());
    }

    @Test
    public void targetErrorReachesTheCaller() {
        Counter proxy = LockingProxyFactory.create(new SlowCounter());
        try {
            proxy.add(-1);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("negative", e.getMessage());
        }
    }
}
