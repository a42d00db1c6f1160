/*
 * Trip-end screen: createIntent() builds the intent that opens it, carrying scene, order id and
 * travel id extras, and onCreate shows the trip-end title.
 */
package com.peltelin.driver.order_serving.tripend.view;

import android.os.Bundle;

import com.didi.sdk.business.view.TitledScreen;
import com.peltelin.driver.R;

import android.content.Context;
import android.content.Intent;

/** The screen at the end of a trip. */
public class TripEndActivity extends TitledScreen {
    /**
     * Extra keys are scene, params_oid and travel_id; the caller starts the returned intent.
     */
    public static Intent createIntent(Context context, int scene, String orderId, String travelId) {
        return new Intent(context, TripEndActivity.class)
                .putExtra("scene", scene)
                .putExtra("params_oid", orderId)
                .putExtra("travel_id", travelId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(R.string.core_trip_end_title);
    }
}
