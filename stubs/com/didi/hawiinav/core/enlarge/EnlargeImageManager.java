// Stand-in for the maker's navigation SDK (com.didi.hawiinav.core.enlarge): junction images; only
// the image type is named.
package com.didi.hawiinav.core.enlarge;

public class EnlargeImageManager {
    public static class EnlargeImage {
    }
}
