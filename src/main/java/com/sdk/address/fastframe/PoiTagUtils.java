package com.sdk.address.fastframe;

import java.util.List;

/**
 * Checks on the tag lists of POIs.
 */
public class PoiTagUtils {

    public static boolean isEmptyTags(List<?> tags) {
        // Null counts as empty, as in CollectionUtil.isEmpty.
        return tags == null || tags.isEmpty();
    }
}
