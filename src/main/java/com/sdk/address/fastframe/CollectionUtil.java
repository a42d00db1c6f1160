package com.sdk.address.fastframe;

import java.util.Collection;

/** Collection helpers of the address pages. */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        // A collection holding only nulls is not empty.
        return collection == null || collection.isEmpty();
    }
}
