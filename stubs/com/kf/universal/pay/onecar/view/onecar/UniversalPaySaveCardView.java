// Stand-in for the universal pay SDK's UniversalPaySaveCardView: an empty card.
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.widget.FrameLayout;

public class UniversalPaySaveCardView extends FrameLayout implements ICardView {
    public UniversalPaySaveCardView(Context context) {
        super(context);
    }
}
