/*
 * Uses a counting subclass to pin down the module's start and stop state machine and the routing
 * of its error callback. It also checks that the recorder factory builds a new object on each
 * call.
 */
package ig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioProcessModuleTest {

    /**
     * Counts calls to the two hooks, while startResult decides whether performStart reports
     * success.
     */
    static class Module extends AudioProcessModule {
        int starts;
        int stops;
        boolean startResult;

        @Override
        public boolean performStart() {
            starts++;
            return startResult;
        }

        @Override
        public void performStop() {
            stops++;
        }
    }

    @Test
    public void startRetriesUntilPerformStartSucceedsAndStopRunsOnce() {
        Module module = new Module();
        module.start();
        // A failed performStart leaves the module stopped, so the next start tries again.
        assertFalse(module.isStarted());
        module.startResult = true;
        module.start();
        // The second start succeeds, and this third one is skipped because the module is already
        // started, so starts ends at 2.
        module.start();
        assertEquals(2, module.starts);
        assertTrue(module.isStarted());

        module.stop();
        // A second stop on a stopped module does not call performStop again.
        module.stop();
        assertEquals(1, module.stops);
        assertFalse(module.isStarted());
    }

    @Test
    public void errorsGoToTheCurrentCallbackOnly() {
        Module module = new Module();
        List<Integer> errors = new ArrayList<>();
        // Errors raised before any callback is set, or after it is cleared to null, are dropped
        // without throwing.
        module.notifyError(1);
        module.setErrorCallback(errors::add);
        module.notifyError(7);
        module.setErrorCallback(null);
        module.notifyError(8);
        assertEquals(List.of(7), errors);
    }

    @Test
    public void factoryMakesANewRecorderEachCall() {
        RecorderFactory factory = new RecorderFactory();
        // Both a null config and a default one are accepted.
        assertNotSame(factory.createRecorder(null), factory.createRecorder(new fg.RecorderConfig()));
    }
}
