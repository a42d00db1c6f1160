// Stand-in for the universal pay SDK's UniversalPayDiscountPackageView: an empty card.
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.widget.FrameLayout;

public class UniversalPayDiscountPackageView extends FrameLayout implements ICardView {
    public UniversalPayDiscountPackageView(Context context) {
        super(context);
    }
}
