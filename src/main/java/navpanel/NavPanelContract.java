package navpanel;

import com.didi.nav.sdk.NavSdkContract;

/**
 * Contract of the navigation panel.
 */
public interface NavPanelContract {

    /** The panel's view: it lives in the SDK's main view. */
    interface PanelView {
        NavSdkContract.MainView getMainView();
    }
}
