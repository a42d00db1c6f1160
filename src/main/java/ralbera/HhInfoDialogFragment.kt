/*
 * Customizes the base dialog fragment by resizing its image view to a square of the _150_dp
 * dimension and setting its text view's size to 18. Both overrides call the superclass getter
 * first and pass a null view through unchanged.
 */
package ralbera

import android.widget.ImageView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.tools.widgets.KfTextView

class HhInfoDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo) : HHDialogFragment(dialogInfo) {

    override fun getImageView(): ImageView? {
        return super.getImageView()?.apply {
            layoutParams = layoutParams.apply {
                height = resources.getDimensionPixelSize(R.dimen._150_dp)
                width = resources.getDimensionPixelSize(R.dimen._150_dp)
            }
        }
    }

    override fun getTextView(): KfTextView? {
        return super.getTextView()?.apply {
            textSize = 18f
        }
    }
}
