// Stand-in for the universal pay SDK's UniversalPayMemberCardView: an empty card.
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.widget.FrameLayout;

public class UniversalPayMemberCardView extends FrameLayout implements ICardView {
    public UniversalPayMemberCardView(Context context) {
        super(context);
    }
}
