package com.didi.sdk.business.core.broadorder.view.speedorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The quick order card laid over the current screen for a pushed order. */
public class SpeedOrderCardFragment extends Fragment {
    /**
     * The same key holds the order id in both the opening intent and the fragment arguments.
     */
    public static final String EXTRA_OID = "speed_order_oid";
    public static final String TAG = "SpeedOrderCardFragment";

    /** Opens the card when the intent names an order; false for a null intent or one without an order. */
    public static boolean tryOpen(FragmentActivity activity, @Nullable Intent intent) {
        // An intent without the order-id extra opens nothing.
        if (activity == null || intent == null || intent.getStringExtra(EXTRA_OID) == null) {
            return false;
        }
        SpeedOrderCardFragment fragment = new SpeedOrderCardFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_OID, intent.getStringExtra(EXTRA_OID));
        fragment.setArguments(args);
        // Each call adds a new card over the window content. Committing with allowed state loss
        // lets it open even after onSaveInstanceState, but the card can then be missing after a
        // restore.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, TAG)
                .commitAllowingStateLoss();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        // Arguments are null only when the fragment was created without tryOpen; the text is then
        // empty.
        view.setText(getArguments() == null ? null : getArguments().getString(EXTRA_OID));
        return view;
    }
}
