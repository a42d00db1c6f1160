/*
 * Treats a null collection as empty, so callers need no separate null check.
 */
package collection;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public class CollectionHelper {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
