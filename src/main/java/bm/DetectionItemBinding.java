/*
 * Inflates the state-detection row layout and finds its three text views once; the static inflate
 * is the only way in, and the private constructor searches whatever view inflate returned.
 */
package bm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.core.statedetection.R;

/** View binding of layout hh_state_detection_item: a title, its content and the action button. */
public final class DetectionItemBinding {
    private final View root;
    public final TextView txTitle;
    public final TextView txContent;
    public final TextView btSetting;

    private DetectionItemBinding(View root) {
        this.root = root;
        txTitle = root.findViewById(R.id.tx_title);
        txContent = root.findViewById(R.id.tx_content);
        btSetting = root.findViewById(R.id.bt_setting);
    }

    /**
     * With attachToParent true, LayoutInflater returns parent itself, so root and every lookup are
     * then the parent rather than the row.
     */
    public static DetectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DetectionItemBinding(inflater.inflate(R.layout.hh_state_detection_item, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
