/*
 * Shows a one-column picker dialog for choosing an order sort type, with a header, cancel and
 * confirm buttons, and a custom background. showDialog passes the list to the base class through
 * DataSource, then shows the dialog. An index set before the view exists is stored in
 * mTempSelectIndex and applied once the view is created. notifySelected passes the first column's
 * item and index on to the listener.
 */
package sk

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.foundation.tools.getDimenPixelSize
import com.didi.sdk.foundation.tools.getString
import com.didi.sdk.foundation.tools.inflate
import com.didi.sdk.tools.widgets.KfTextView
import dn.ButtonStyle
import lv.carouselData
import lv.DialogConfig
import lv.ListTransform

class OrderSortTypeDialog(private var selectedListener: OnSelectedListener? = null) :
    carouselData<OrderSelectorSortType>(), View.OnClickListener {

    interface OnSelectedListener {
        fun onSelected(item: OrderSelectorSortType, index: Int): Any
    }

    /**
     * Holds an index requested while the pickers can't take it yet; onViewCreated applies it and
     * then clears it.
     */
    private var mTempSelectIndex: Int? = null
    /**
     * Index in effect when the view was created, so that cancel can restore it on the next show.
     */
    private var mInitSelectIndex: Int? = null

    private lateinit var mCancelBtn: KfTextView
    private lateinit var mConfirmBtn: KfTextView

    init {
        val headerView = R.layout.hh_orderselector_layout_order_sort_type_dialog_header.inflate<View>()
        headerView.findViewById<KfTextView>(R.id.titleView).text = R.string.hh_orderselector_pls_select_order_rank_type.getString()
        setHeaderView(headerView)

        val bottomView = R.layout.hh_orderselector_layout_reserve_picker_dialog_bottom.inflate<View>()

        mCancelBtn = bottomView.findViewById(R.id.cancelBtn)
        mCancelBtn.setOnClickListener(this)
        ButtonStyle.applyStyle(mCancelBtn, R.drawable.hh_shape_bg_btn_normal, false, 3)

        mConfirmBtn = bottomView.findViewById(R.id.confirmBtn)
        mConfirmBtn.text = mConfirmBtn.resources?.getString(R.string.confirm)
        mConfirmBtn.setOnClickListener(this)
        ButtonStyle.applyStyle(mConfirmBtn, R.drawable.hh_shape_bg_btn_highlight, false, 3)

        setBottomView(bottomView)

        setCancelable(true)
        val configuration = DialogConfig()
        configuration.backgroundResource = R.drawable.hh_bg_intercept_dialog
        configuration.paddingTop = 0
        configuration.paddingBottom = R.dimen._17_5_dp.getDimenPixelSize()
        setDialogConfig(configuration)

    }

    fun setSortTypes(data: List<OrderSelectorSortType>) {
        setColumnData(DataSource(data))
    }

    fun setSelectedListener(listener: OnSelectedListener? = null) {
        this.selectedListener = listener
    }

    /**
     * Applies the index to every picker right away only while the dialog is showing. Otherwise,
     * for example setSelection(2) before show, it stores 2 for onViewCreated.
     */
    fun setSelection(selectIndex: Int) {
        if (isVisible && !isRemoving) {
            pickers?.run {
                for (picker in this) {
                    picker.setPickedIndex(selectIndex)
                }
            }
        } else {
            mTempSelectIndex = selectIndex
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirmBtn -> {
                // Dismisses first and then runs the base confirm step.
                dismiss()
                performConfirm()
            }
            R.id.cancelBtn -> {
                // Reloads the opening index so a later show starts from it, not from the wheel
                // position the user left.
                mTempSelectIndex = mInitSelectIndex
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        mTempSelectIndex?.run {
            mInitSelectIndex = this
            // Posting defers the selection until after the view has been laid out. The stored
            // index is cleared only after it has been applied.
            view.post {
                setSelection(this)
                mTempSelectIndex = null
            }
        } ?: {
            mInitSelectIndex = getSelectIndexes()[0]
        }()
    }

    override fun notifySelected(columnData: MutableList<OrderSelectorSortType>?, columnIndex: IntArray?) {
        // Only column 0 is reported. A null array or list throws here.
        selectedListener?.onSelected(columnData!![0], columnIndex!![0])
    }

    override fun dismiss() {
        // Dismisses only when the dialog is attached and visible. Any exception thrown by the base
        // dismiss is swallowed.
        runCatching {
            if (isAdded && !isHidden) {
                super.dismiss()
            }
        }
    }

    override fun adjustLayoutHeight() {
        //1.更改滚轮上下空白区域大小
        val pickeV = rootView.findViewById<View>(R.id.time_picker)
        (pickeV as? ViewGroup)?.apply {
            layoutParams.let {
                // Sets a fixed wheel height before the base class measures the layout.
                it.height = R.dimen._167_5_dp.getDimenPixelSize()
                layoutParams = it
            }
        }
        super.adjustLayoutHeight()
    }

    class DataSource(private val data: List<OrderSelectorSortType>) : ListTransform<OrderSelectorSortType> {
        /**
         * Ignores the incoming list and always returns the list given to the constructor.
         */
        override fun transform(list: List<OrderSelectorSortType>?): List<OrderSelectorSortType> {
            return data
        }

    }

    companion object {
        fun showDialog(fragmentManager: FragmentManager, data: List<OrderSelectorSortType>, selectedListener: OnSelectedListener): OrderSortTypeDialog {
            val dialog = OrderSortTypeDialog(selectedListener)
            dialog.setSortTypes(data)
            // Data is set before show, so the columns exist when the view is built.
            dialog.show(fragmentManager, "orderRankDialog")
            return dialog
        }
    }
}
