/*
 * Inflates the carpool order card layout and looks up each of its child views once, keeping them
 * in final fields so that binding code can set text and listeners without repeated findViewById
 * calls.
 */
package bl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.broadorder.view.AntiCheatTextView;
import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.tools.widgets.TagFlowLayout;

/** View binding of layout sfc_order_card: a carpool order card. */
public final class SfcOrderCardBinding {
    private final View root;
    public final View cardItemTitleLayout;
    public final TextView tvMatchText;
    public final TextView tvDepartureTime;
    public final TextView tvTopRightTag;
    public final LinearLayout llFromAddress;
    public final TextView tvFromAddress;
    public final TextView tvFromDist;
    public final LinearLayout llToAddress;
    public final TextView tvToAddress;
    public final TextView tvToDist;
    public final TagFlowLayout tflTagFlowLayout;
    public final TextView tvPayPrice;
    public final AntiCheatTextView tvInviteBtn;

    /**
     * Each field is found by its id in the inflated tree; an id missing from that tree leaves the
     * field null rather than failing here.
     */
    private SfcOrderCardBinding(View root) {
        this.root = root;
        cardItemTitleLayout = root.findViewById(R.id.card_item_title_layout);
        tvMatchText = root.findViewById(R.id.tv_match_text);
        tvDepartureTime = root.findViewById(R.id.tv_departure_time);
        tvTopRightTag = root.findViewById(R.id.tv_top_right_tag);
        llFromAddress = root.findViewById(R.id.ll_from_address);
        tvFromAddress = root.findViewById(R.id.tv_from_address);
        tvFromDist = root.findViewById(R.id.tv_from_dist);
        llToAddress = root.findViewById(R.id.ll_to_address);
        tvToAddress = root.findViewById(R.id.tv_to_address);
        tvToDist = root.findViewById(R.id.tv_to_dist);
        tflTagFlowLayout = root.findViewById(R.id.tfl_tag_flow_layout);
        tvPayPrice = root.findViewById(R.id.tv_pay_price);
        tvInviteBtn = root.findViewById(R.id.tv_invite_btn);
    }

    /**
     * With attachToParent true, inflate returns the parent rather than the card, so the lookups
     * then search the whole parent and getRoot returns the parent.
     */
    public static SfcOrderCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SfcOrderCardBinding(inflater.inflate(R.layout.sfc_order_card, parent, attachToParent));
    }

    /**
     * Returns the view given to the constructor, which is what callers add to a list or container.
     */
    public View getRoot() {
        return root;
    }
}
