// Stand-in for the maker's navigation SDK (com.didi.hawiinav.core.enlarge): junction image loader;
// only its result type is named.
package com.didi.hawiinav.core.enlarge;

public class EnlargeImageLoader {
    public static class ImageResult {
    }
}
