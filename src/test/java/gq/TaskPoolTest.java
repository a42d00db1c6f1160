/*
 * Tests TaskPool's worker-thread scheduling using Probe tasks, which signal start and finish
 * through latches and, when blocking, keep playing until canceled. The cases cover a higher
 * priority preempting the playing task, equal priority queueing, lookup and stopping by a tag
 * equal to the task's hashCode, rejection of INVALID, and a lower priority being dropped while a
 * NORMAL one is queued. The last case checks text-task timeouts. Each test gets a fresh pool, and
 * its thread is stopped afterwards.
 */
package gq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.queue.Task;
import com.didi.sdk.foundation.tts.task.TextTask;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tasks play by priority; a higher one cancels the current; tags find and stop tasks. */
@RunWith(RobolectricTestRunner.class)
public class TaskPoolTest {
    private TaskPool pool;

    /**
     * started counts down as play begins and ended after super.finish, so tests can wait on the
     * pool thread with timeouts instead of fixed sleeps.
     */
    static class Probe extends Task<String, Void> {
        final boolean blocking;
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch ended = new CountDownLatch(1);

        Probe(Priority priority, boolean blocking) {
            super("probe", priority, "text", "text");
            this.blocking = blocking;
        }

        @Override
        public void play() {
            started.countDown();
            // A blocking probe stays in play, checking every 5 ms, until canceled or interrupted;
            // a non-blocking one returns at once.
            while (blocking && !isCanceled()) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        @Override
        public void finish() {
            super.finish();
            ended.countDown();
        }
    }

    @Before
    public void setUp() {
        pool = new TaskPool();
    }

    @After
    public void tearDown() {
        pool.stopThread();
    }

    @Test
    public void higherPriorityCancelsCurrentAndPlaysNext() throws Exception {
        Probe low = new Probe(Priority.LOW, true);
        // addTask hands back the task it accepted; an INVALID task gives null instead.
        assertSame(low, pool.addTask(low));
        // Waits until low is actually playing, so adding the higher task exercises preemption
        // rather than plain queue order.
        assertTrue(low.started.await(5, TimeUnit.SECONDS));
        Probe higher = new Probe(Priority.NORMAL, false);
        pool.addTask(higher);
        assertTrue(higher.ended.await(5, TimeUnit.SECONDS));
        assertTrue(low.isCanceled());
    }

    @Test
    public void equalPriorityQueuesAndTagsFindAndStopTasks() throws Exception {
        Probe current = new Probe(Priority.NORMAL, true);
        pool.addTask(current);
        assertTrue(current.started.await(5, TimeUnit.SECONDS));
        Probe queued = new Probe(Priority.NORMAL, false);
        pool.addTask(queued);
        // Tags are task hash codes, so only the queued probe matches its own tag.
        assertEquals(List.of(queued), pool.getTasksByTag(queued.hashCode()));
        // Stopping the queued task cancels it while the playing one carries on.
        pool.stopByTag(queued.hashCode());
        assertTrue(queued.isCanceled());
        assertFalse(current.isCanceled());
        pool.stopByTag(current.hashCode());
        assertTrue(current.ended.await(5, TimeUnit.SECONDS));
        // A task canceled before it ever played is expected never to reach finish, so its latch
        // stays at 1.
        assertEquals(1, queued.ended.getCount());
    }

    @Test
    public void invalidRejectedAndLowerDroppedOrQueuedByTable() throws Exception {
        assertNull(pool.addTask(new Probe(Priority.INVALID, false)));
        Probe high = new Probe(Priority.HIGH, true);
        pool.addTask(high);
        assertTrue(high.started.await(5, TimeUnit.SECONDS));
        Probe low = new Probe(Priority.LOW, false);
        Probe normal = new Probe(Priority.NORMAL, false);
        // While HIGH plays, LOW is expected to be dropped and NORMAL queued, so the pool's task
        // list holds only NORMAL.
        pool.addTask(low);
        pool.addTask(normal);
        assertEquals(List.of(normal), pool.getAllTasks());
        pool.stopAll();
        assertTrue(high.isCanceled());
        assertTrue(pool.getAllTasks().isEmpty());
    }

    @Test
    public void textTimesOutByLengthOrDefault() throws Exception {
        // The TTS player is given a context before any text task can play.
        TtsPlayer.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        TextTask text = new TextTask("0123456789", Priority.NORMAL);
        TextTask none = new TextTask(null, Priority.NORMAL);
        pool.addTask(text);
        pool.addTask(none);
        // Ten characters give a 6000 ms timeout; null text falls back to the pool's default.
        assertEquals(6000, text.getTimeoutMs());
        assertEquals(TaskPool.DEFAULT_TIMEOUT_MS, none.getTimeoutMs());
        // Polls for up to about five seconds until both text tasks have finished.
        for (int i = 0; i < 500 && !(text.isFinished() && none.isFinished()); i++) {
            Thread.sleep(10);
        }
        assertEquals(Boolean.TRUE, text.result);
    }
}
