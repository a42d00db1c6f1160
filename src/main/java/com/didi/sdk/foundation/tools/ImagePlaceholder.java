package com.didi.sdk.foundation.tools;

import androidx.annotation.DrawableRes;

import com.peltelin.driver.R;

/** The picture shown where an image is missing or failed to load. */
public final class ImagePlaceholder {
    private ImagePlaceholder() {
    }

    @DrawableRes
    public static int defaultResId() {
        // One drawable serves every missing image; changing it here changes them all.
        return R.drawable.home2_placeholder;
    }
}
