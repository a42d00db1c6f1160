/*
 * Shows that log lines are discarded until a logger is set, and after that are formatted as a
 * fixed prefix, the tag, a colon and the message.
 */
package ic;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FusionLogTest {
    @Test
    public void linesGoToTheLoggerOnceSet() {
        List<String> lines = new ArrayList<>();
        FusionLog.log("dropped");
        FusionLog.INSTANCE.setLogger(lines::add);
        FusionLog.logWithTag("cache", "hit");
        FusionLog.log("x");
        // An untagged call leaves the tag empty, which is why two spaces come before the colon.
        assertEquals(List.of("[ Fusion ] cache : hit", "[ Fusion ]  : x"), lines);
    }
}
