package com.sdk.address.address.confirm.search.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;

/**
 * The confirm card under the choose-on-map page: the picked address's name and address, a confirm
 * button, and the picked POI as a tappable item. The card is hidden (STATE_HIDDEN) until an
 * address is shown (STATE_SHOWN).
 */
public class SearchConfirmBottomGuideLayout extends LinearLayout {
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_SHOWN = 1;

    private final TextView nameView;
    private final TextView addressView;
    private final View confirmButton;
    private RpcPoi confirmAddress;
    /**
     * The card starts hidden, so the first address shown fires a HIDDEN to SHOWN change.
     */
    private int state = STATE_HIDDEN;
    private BottomCardStateChangeListener stateListener;
    private SearchConfirmCardListeners.ItemClickListener itemClickListener;

    public SearchConfirmBottomGuideLayout(Context context) {
        this(context, null);
    }

    public SearchConfirmBottomGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated into this LinearLayout, so the views below exist before they are looked up.
        LayoutInflater.from(context).inflate(R.layout.search_confirm_bottom_guide_layout, this);
        nameView = findViewById(R.id.confirm_guide_name);
        addressView = findViewById(R.id.confirm_guide_address);
        confirmButton = findViewById(R.id.confirm_guide_destination);
        // Before any address is shown, confirmAddress is null and the listener receives null.
        nameView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(confirmAddress);
            }
        });
    }

    /** The address the confirm button confirms; null before one is shown. */
    public RpcPoi getConfirmAddress() {
        return confirmAddress;
    }

    /** Height of the guide part (name and address), px. */
    public int getGuideBestViewCardHeight() {
        // Both heights are 0 before layout. For text heights of 48 and 36, the result is 84.
        return nameView.getHeight() + addressView.getHeight();
    }

    /** Shows the address (isDrag: it came from dragging the map); the card then counts as shown. */
    public void updateAddress(CommonAddressResult result, boolean isDrag) {
        // A null result or null base_info clears both texts, yet the card still counts as shown.
        confirmAddress = result == null ? null : result.getAddress();
        boolean has = confirmAddress != null && confirmAddress.base_info != null;
        nameView.setText(has ? confirmAddress.base_info.displayname : "");
        addressView.setText(has ? confirmAddress.base_info.address : "");
        // The listener fires only on a change, so a new address while shown tells it nothing.
        setState(STATE_SHOWN);
    }

    public void setConfirmButtonClickableAndEnable(boolean clickableAndEnable) {
        confirmButton.setClickable(clickableAndEnable);
        // Both are set so that the button neither takes taps nor looks enabled.
        confirmButton.setEnabled(clickableAndEnable);
    }

    public void setBottomCardStateChangeListener(BottomCardStateChangeListener listener) {
        // The listener learns only later changes, not the current state.
        stateListener = listener;
    }

    public void setItemClickListener(SearchConfirmCardListeners.ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE and GONE both count as hidden. VISIBLE alone does not restore SHOWN; only
        // updateAddress does.
        if (visibility != VISIBLE) {
            setState(STATE_HIDDEN);
        }
    }

    private void setState(int newState) {
        // A repeated state reaches no listener.
        if (state == newState) {
            return;
        }
        int old = state;
        state = newState;
        if (stateListener != null) {
            // The current height is passed, which is 0 if the card has not been laid out yet.
            stateListener.onCardStateChanged(old, newState, getHeight());
        }
    }

    /** Told when the card is shown or hidden, and as it slides. */
    public interface BottomCardStateChangeListener {
        void onCardStateChanged(int oldState, int newState, int cardHeight);

        void onCardSlide(float offset);
    }
}
