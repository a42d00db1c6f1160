package com.didi.sdk.business.core.broadorder.view.show;

import androidx.fragment.app.Fragment;

/** The screen part that shows a grab order to the driver. */
public class BroadGrabOrderShowFragment extends Fragment {
}
