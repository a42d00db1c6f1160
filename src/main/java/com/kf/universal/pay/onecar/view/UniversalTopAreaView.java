package com.kf.universal.pay.onecar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.onecar.view.onecar.ICardView;

/**
 * One row of the deduction list: name, amount and a checkbox (an arrow to the picker page in jump
 * mode), with the goods card below.
 */
public class UniversalTopAreaView extends LinearLayout {
    private final TextView mTitle;
    private final TextView mFee;
    private final ImageView mCheckbox;
    private final FrameLayout mCardContainer;

    public UniversalTopAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        mTitle = new TextView(context);
        mFee = new TextView(context);
        mCheckbox = new ImageView(context);
        // Width 0 with weight 1 lets the title take the space left over by fee and checkbox.
        row.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(mFee);
        row.addView(mCheckbox);
        addView(row);
        mCardContainer = new FrameLayout(context);
        addView(mCardContainer);
    }

    /** Shows the card below the row; null leaves the row without one. */
    public void setCardView(@Nullable ICardView cardView) {
        // Cleared first so the container holds at most one card.
        mCardContainer.removeAllViews();
        if (cardView instanceof View) {
            View view = (View) cardView;
            // A view still inside another FrameLayout is taken out first, because addView throws
            // for a view that already has a parent.
            if (view.getParent() instanceof FrameLayout) {
                ((FrameLayout) view.getParent()).removeView(view);
            }
            mCardContainer.addView(view);
        }
    }

    /**
     * @param isJump    the row opens the picker page: the checkbox place shows an arrow
     * @param isSaveCard the goods card is a save card
     */
    public void bind(UniversalViewModel.TotalFeeItem item, boolean isJump, boolean isSaveCard) {
        mTitle.setText(item.name);
        mFee.setText(item.value);
        // In jump mode the checkbox place shows even if the item hides its checkbox. The activated
        // state tells the arrow look apart.
        mCheckbox.setVisibility(isJump || item.isShowDeductionCheckbox ? VISIBLE : GONE);
        mCheckbox.setActivated(isJump);
    }

    public void setCheckboxSelected(boolean selected) {
        mCheckbox.setSelected(selected);
    }

    public void setCheckboxOnClickListener(@Nullable OnClickListener listener) {
        mCheckbox.setOnClickListener(listener);
    }

    /**
     * The click listener and the selected state are left as they were.
     */
    public void clear() {
        mTitle.setText(null);
        mFee.setText(null);
        mCheckbox.setVisibility(GONE);
        mCardContainer.removeAllViews();
    }
}
