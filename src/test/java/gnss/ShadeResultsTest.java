/*
 * Plain JUnit tests of ShadeResults as a history bounded by maxSize, dropping the oldest entries
 * first.
 */
package gnss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ShadeResultsTest {

    @Test
    public void keepsTheLastMaxSizeEntries() {
        ShadeResults results = new ShadeResults();
        results.setMaxSize(3);
        ShadeIdentifyResult last = null;
        // Directions 0 to 4 go into a history of size 3, leaving 2, 3 and 4, so the first kept
        // entry has direction 2.
        for (int i = 0; i < 5; i++) {
            last = new ShadeIdentifyResult();
            last.setBaseDirection(i);
            results.add(last);
        }
        assertEquals(3, results.getResults().size());
        assertEquals(2f, results.getResults().get(0).getBaseDirection(), 0f);
        // Lowering the limit to 1 and adding once more trims the history down to just the newest
        // entry.
        results.setMaxSize(1);
        ShadeIdentifyResult next = new ShadeIdentifyResult();
        results.add(next);
        assertEquals(1, results.getResults().size());
        assertSame(next, results.getResults().get(0));
    }

    @Test
    public void zeroMaxSizeOnAnEmptyHistoryKeepsTheLatest() {
        ShadeResults results = new ShadeResults();
        // Even with a limit of 0, the entry just added is kept.
        results.setMaxSize(0);
        results.add(new ShadeIdentifyResult());
        assertEquals(1, results.getResults().size());
        // The test expects that clearing the returned list leaves the stored history unchanged.
        results.getResults().clear();
        assertEquals(1, results.getResults().size());
    }
}
