/*
 * Resizes and restyles the image and text views that the base bottom-style dialog supplies before
 * handing them back; a null view from the base passes through untouched.
 */
package ij

import android.widget.ImageView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.tools.widgets.KfTextView

class HotMapDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo) : HHDialogFragment(dialogInfo) {

    override fun getImageView(): ImageView? {
        return super.getImageView()?.apply {
            val layoutParams = this.layoutParams
            layoutParams.height = resources.getDimensionPixelSize(R.dimen._150_dp)
            layoutParams.width = resources.getDimensionPixelSize(R.dimen._150_dp)
            // Assigning the params back requests a new layout so the 150 dp square size takes
            // effect.
            this.layoutParams = layoutParams
        }
    }

    override fun getTextView(): KfTextView? {
        return super.getTextView()?.apply {
            textSize = 18f
        }
    }
}
