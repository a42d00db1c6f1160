package af;

import android.content.res.Configuration;

/**
 * A screen part of a check flow: its layout and how it follows configuration changes.
 */
public interface BaseView {
    /**
     * The layout resource this part inflates for its screen.
     */
    int getLayoutId();

    void onConfigurationChanged(Configuration configuration);
}
