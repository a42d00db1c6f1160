package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.sfc.R;

/** View binding of layout sfc_travel_confirm: title bar, car list, seat title and list, confirm bar. */
public final class SfcTravelConfirmBinding {
    private final View root;
    public final Title layoutTitle;
    public final Bottom layoutBottom;
    public final TextView tvSeatTitle;
    public final RecyclerView rvCarList;
    public final RecyclerView rvSeatList;

    /**
     * findViewById returns null for an id the layout lacks; these fields are not checked.
     */
    private SfcTravelConfirmBinding(View root) {
        this.root = root;
        // The title and bottom bars are included layouts, so their views are looked up under the
        // include's root.
        layoutTitle = new Title(root.findViewById(R.id.layout_title));
        layoutBottom = new Bottom(root.findViewById(R.id.layout_bottom));
        tvSeatTitle = root.findViewById(R.id.tv_seat_title);
        rvCarList = root.findViewById(R.id.rv_car_list);
        rvSeatList = root.findViewById(R.id.rv_seat_list);
    }

    public static SfcTravelConfirmBinding inflate(LayoutInflater inflater) {
        // With no parent, the XML root's layout_ attributes are not applied; the caller adds the
        // view to its parent.
        return new SfcTravelConfirmBinding(inflater.inflate(R.layout.sfc_travel_confirm, null, false));
    }

    public View getRoot() {
        return root;
    }

    /** The included title bar. */
    public static final class Title {
        public final TextView tvTitle;
        public final ImageView ivClose;

        Title(View root) {
            tvTitle = root.findViewById(R.id.tv_title);
            ivClose = root.findViewById(R.id.iv_close);
        }
    }

    /** The included confirm bar. */
    public static final class Bottom {
        public final TextView tvConfirm;

        Bottom(View root) {
            tvConfirm = root.findViewById(R.id.tv_confirm);
        }
    }
}
