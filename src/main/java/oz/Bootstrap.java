package oz;

import android.content.Context;

import f00.ConfigLoader;
import g00.ContextHelper;

/**
 * First start of the check SDK in a process: makes its configuration readable.
 */
public final class Bootstrap {

    private Bootstrap() {
    }

    public static void init(Context context) {
        // ConfigLoader gets the resolved context, not the one passed in.
        ConfigLoader.init(ContextHelper.resolveContext(context));
    }
}
