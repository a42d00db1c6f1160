package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.tools.widgets.NetImageView;

/** View binding of layout sfc_unsigned: the carpool agreement page. */
public final class SfcUnsignedBinding {
    private final ConstraintLayout root;
    public final View vGradientHeader;
    public final View svImgContainer;
    public final NetImageView nivImg;
    public final ImageView ivCheckAgree;
    public final TextView tvAgreeTip;
    public final TextView tvAgreeBtn;

    /**
     * Lookups are by id under the root; a view dropped from the layout leaves its field null.
     */
    private SfcUnsignedBinding(ConstraintLayout root) {
        this.root = root;
        vGradientHeader = root.findViewById(R.id.v_gradient_header);
        svImgContainer = root.findViewById(R.id.sv_img_container);
        nivImg = root.findViewById(R.id.niv_img);
        ivCheckAgree = root.findViewById(R.id.iv_check_agree);
        tvAgreeTip = root.findViewById(R.id.tv_agree_tip);
        tvAgreeBtn = root.findViewById(R.id.tv_agree_btn);
    }

    public static SfcUnsignedBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to stay a ConstraintLayout, or this throws
        // ClassCastException.
        return new SfcUnsignedBinding((ConstraintLayout) inflater.inflate(R.layout.sfc_unsigned, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
