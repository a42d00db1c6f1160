package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Model entries are the same file when their data paths are, a missing path included. */
public class ModelFileEntryTest {
    @Test
    public void equalByDataPathWithMatchingHash() {
        Set<ModelFileEntry> set = new HashSet<>();
        set.add(new ModelFileEntry("a", 0, 0, "/m/a", "1", 1));
        // The name, sizes and hash differ but the path is the same; HashSet keeps one only if
        // equal entries also share a hash code.
        set.add(new ModelFileEntry("b", 5, 6, "/m/a", "2", 2));
        assertEquals(1, set.size());
        assertEquals(new ModelFileEntry("a", 0, 0, null, "1", 1), new ModelFileEntry("b", 0, 0, null, "2", 1));
        // A null path equals only another null path.
        assertNotEquals(new ModelFileEntry("a", 0, 0, null, "1", 1), new ModelFileEntry("a", 0, 0, "/m/a", "1", 1));
    }
}
