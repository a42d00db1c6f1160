/*
 * Shows a dialog of four stacked text lines built from a model passed through the fragment
 * arguments, and tells a listener when it closes. Create it with newInstance, set a listener, then
 * call show.
 */
package ol

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel

/** Shows the route of a carpool trip: its title, the two ends and the route between them. */
class SfcRouteDialogFragment : DialogFragment() {

    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * Kept only in this instance and not in the arguments, so a fragment the system recreates has
     * no listener until one is set again.
     */
    private var dismissListener: OnDismissListener? = null

    companion object {
        const val TAG = "SfcRouteDialogFragment"
        private const val ARG_TRAVEL_ID = "travel_id"
        private const val ARG_MODEL = "model"

        @JvmStatic
        fun newInstance(travelId: String, model: SFCRouteDialogModel?): SfcRouteDialogFragment =
            SfcRouteDialogFragment().apply {
                // Arguments are used so the values survive the fragment being recreated. A null
                // model is allowed.
                arguments = Bundle().apply {
                    putString(ARG_TRAVEL_ID, travelId)
                    putSerializable(ARG_MODEL, model)
                }
            }
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        dismissListener = listener
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    /**
     * False before the dialog is created and after it is gone, because dialog is then null.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val model = arguments?.getSerializable(ARG_MODEL) as? SFCRouteDialogModel
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // The lines run title, origin, destination and route text from top to bottom. A
            // missing model or field gives an empty line.
            listOf(model?.title, model?.fromAddress, model?.toAddress, model?.routeDesc).forEach {
                addView(TextView(context).apply { text = it })
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }
}
