/*
 * Overlays trip details on the current screen: show() stores the order and travel ids as arguments
 * and adds this fragment over the activity's content; onCreateView shows the order id.
 */
package com.peltelin.driver.order_serving.traveldetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.R;

/** The details of one trip (order id and travel id), shown over the current screen. */
public class TravelDetailFragment extends Fragment {
    public static final String TAG = "TravelDetailFragment";

    /** Shows the details over the given screen; a context that is no FragmentActivity shows nothing. */
    public static void show(Context context, String oid, String travelId) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        TravelDetailFragment fragment = new TravelDetailFragment();
        Bundle args = new Bundle();
        args.putString("params_oid", oid);
        args.putString("travel_id", travelId);
        // Back pops the overlay since the add joins the back stack; commitAllowingStateLoss also
        // commits after the activity saved its state.
        fragment.setArguments(args);
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, TAG).addToBackStack(TAG).commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // core_screen's root is cast to TextView, so that layout's root must stay a TextView.
        TextView view = (TextView) inflater.inflate(R.layout.core_screen, container, false);
        Bundle args = getArguments();
        // Missing arguments format the string with an empty id instead of failing.
        view.setText(getString(R.string.core_travel_detail, args == null ? "" : args.getString("params_oid")));
        // An opaque white background keeps the screen beneath from showing through the overlay.
        view.setBackgroundColor(0xFFFFFFFF);
        return view;
    }
}
