// Stand-in for the maker's map SDK (com.didi.map.base.bubble.outroute): the bitmap loader of the
// off-route traffic icons; the engine that asks it for images is not here.
package com.didi.map.base.bubble.outroute;

import android.content.Context;

import com.didi.map.base.bubble.BubbleManager;

public class OutRouteTrafficIconBitmapLoader implements BubbleManager.BitmapLoader {
    /** Icon size in pixels. */
    public static final int ICON_WIDTH = 60;
    public static final int ICON_HEIGHT = 60;

    public final Context context;

    public OutRouteTrafficIconBitmapLoader(Context context) {
        this.context = context;
    }
}
