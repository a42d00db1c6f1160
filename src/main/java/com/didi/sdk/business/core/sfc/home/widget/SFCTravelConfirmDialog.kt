/*
 * Shows a dialog in which the user picks one car and a seat count from a ConfirmInfo, then reports
 * the choice through a SelectionListener. The companion show() builds the dialog, attaches the
 * listener and passes it to PopViewManager. onCreateView runs initView, setupListeners and
 * bindContent in that order. initView configures both lists and registers binders whose click
 * callbacks rewrite the selection flags. bindContent fills the shared carItems and seatItems lists
 * with default selections. The confirm button reads the first selected entry of each list, builds
 * a display string, notifies the listener and dismisses.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.SfcTravelConfirmBinding
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.view.PopViewManager
import com.didi.sdk.foundation.tools.getDimenPixelSize
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.AppContextHolder
import com.didi.sdk.tools.utils.ktx.getFormattedStringRes
import com.didi.sdk.tools.utils.ktx.getStringRes
import items.SelectItems
import binder.CarItemBinder
import binder.SeatItemBinder
import me.drakeet.multitype.MultiTypeAdapter
import dialog.SimpleBaseDialogFragment
import decoration.GridSpaceItemDecoration
import decoration.SpaceItemDecoration
import kotlin.math.min

class SFCTravelConfirmDialog(
    private val confirmInfo: ConfirmInfo?,
    private val selectCarItem: ConfirmInfo.CarItem?,
    private val selectSeatCount: Int?,
    private val disableSeatCount: Int?
) : SimpleBaseDialogFragment() {

    companion object {
        @JvmOverloads
        fun show(
            confirmInfo: ConfirmInfo?,
            selectCarItem: ConfirmInfo.CarItem?,
            selectSeatCount: Int? = null,
            disableSeatCount: Int? = null,
            listener: SelectionListener
        ) {
            // When the current activity is not a FragmentActivity, a null fragment manager is
            // passed to PopViewManager, which then shows nothing.
            val activity = BusinessApi.get().currentActivity as? FragmentActivity
            // The listener is attached before the dialog is handed over for display, so a confirm
            // tap always has a listener to call.
            val dialog = SFCTravelConfirmDialog(confirmInfo, selectCarItem, selectSeatCount, disableSeatCount)
            dialog.setSelectionListener(listener)
            PopViewManager.getInstance().showPop(activity?.supportFragmentManager, dialog, 0)
        }
    }

    /**
     * The binding is inflated once, when the dialog is constructed, using the application context
     * rather than onCreateView's inflater, so onCreateView returns this same root view.
     */
    private val binding = SfcTravelConfirmBinding.inflate(LayoutInflater.from(AppContextHolder.context))

    private val carListAdapter = MultiTypeAdapter()
    private val seatListAdapter = MultiTypeAdapter()

    /**
     * These lists are shared state: bindContent fills them, the binder callbacks toggle their
     * selected flags, and the confirm handler reads them.
     */
    private val carItems = mutableListOf<SelectItems.CarOption>()
    private val seatItems = mutableListOf<SelectItems.SeatOption>()

    interface SelectionListener {
        fun onSelected(carItem: SelectItems.CarOption?, seatItem: SelectItems.SeatOption, display: String)
    }

    private var selectionListener: SelectionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initView()
        setupListeners()
        bindContent()
        return binding.root
    }

    private fun setupListeners() {
        binding.layoutBottom.tvConfirm.setOnClickListener {
            val selectCar = carItems.firstOrNull { it.selected }
            // A car choice is required only when cars exist; a seat choice is always required.
            if (carItems.isNotEmpty() && selectCar == null) {
                ToastHelper2.get().showToast(R.string.hh_sfc_travel_confirm_info_please_select_car_tip)
                return@setOnClickListener
            }
            val selectSeat = seatItems.firstOrNull { it.selected }
            if (selectSeat == null) {
                ToastHelper2.get().showToast(R.string.hh_sfc_travel_confirm_info_please_select_seat_tip)
                return@setOnClickListener
            }
            val seatDisplay = getFormattedStringRes(R.string.hh_sfc_travel_confirm_info_seat_template, selectSeat.seatCount)
            val carTitle = selectCar?.carItem?.title
            // The car title and a "·" separator are prefixed only when the title is non-empty, so
            // with no car chosen the display is just the formatted seat text.
            val pre = if (TextUtil.isEmpty(carTitle)) "" else "${selectCar?.carItem?.title}·"
            val display = "$pre$seatDisplay"
            selectionListener?.onSelected(selectCar, selectSeat, display)
            dismiss()
        }
    }

    private fun bindContent() {
        binding.layoutTitle.tvTitle.text = if (!TextUtil.isEmpty(confirmInfo?.title)) {
            confirmInfo?.title
        } else {
            getStringRes(R.string.hh_sfc_travel_confirm_info_title)
        }

        binding.tvSeatTitle.text = if (!TextUtil.isEmpty(confirmInfo?.seatInfo?.title)) {
            confirmInfo?.seatInfo?.title
        } else {
            getStringRes(R.string.hh_sfc_travel_confirm_info_seat_title)
        }

        binding.layoutBottom.tvConfirm.text = getStringRes(R.string.hh_sfc_btn_confirm)

        // A car is preselected when its id equals selectCarItem's id; if several cars share that
        // id, each of them is marked, and confirm takes the first.
        var selectItemExists = false
        confirmInfo?.carItems?.forEach { carItem ->
            val selected = TextUtil.isEqual(carItem.id, selectCarItem?.id)
            selectItemExists = selectItemExists || selected
            carItems.add(SelectItems.CarOption(carItem, selected))
        }

        // If no id matched, including when selectCarItem is null, the first car becomes the
        // default; an empty car list stays empty and is hidden below.
        if (!selectItemExists) {
            carItems.firstOrNull()?.selected = true
        }

        carListAdapter.items = carItems
        carListAdapter.notifyDataSetChanged()

        binding.rvCarList.visibility = if (carItems.isEmpty()) View.GONE else View.VISIBLE

        val seatCount = getSeatCount()
        // Without a valid preselection the largest seat count is selected
        val defaultSelectSeatCount = if (selectSeatCount != null && selectSeatCount >= 1) {
            // This is a zero-based index, capped at the last seat. With 4 seats, a preselection of
            // 6 gives min(3, 5) = 3, so seat 4 is selected; a preselection of 2 gives index 1, so
            // seat 2 is selected.
            min(seatCount - 1, selectSeatCount - 1)
        } else {
            seatCount - 1
        }
        // Seat options are numbered 1 to seatCount, so the option at index i carries seat count i
        // + 1.
        for (i in 0 until seatCount) {
            val seatOption = SelectItems.SeatOption(i + 1, i == defaultSelectSeatCount)
            seatItems.add(seatOption)
        }

        seatListAdapter.items = seatItems
        seatListAdapter.notifyDataSetChanged()
    }

    private fun initView() {
        val config = DialogConfig {
            isCancelable = true
            isCanceledOnTouchOutside = false
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        applyConfig(config)

        // The close icon is hidden, so the dialog is left by cancelling or by confirming.
        binding.layoutTitle.ivClose.visibility = View.GONE

        binding.rvCarList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCarList.addItemDecoration(
            SpaceItemDecoration(
                0,
                R.dimen._11_dp.getDimenPixelSize()
            )
        )
        binding.rvCarList.adapter = carListAdapter
        carListAdapter.register(
            SelectItems.CarOption::class.java,
            CarItemBinder { selectItem ->
                carItems.forEach {
                    // Selection is single-choice by id: every car whose id matches the tapped one
                    // is marked, and all others are cleared.
                    it.selected = it.carItem.id == selectItem.carItem.id
                }
                carListAdapter.notifyDataSetChanged()
            }
        )

        // Seats are laid out in a 4-column grid, and the spacing decoration uses the same column
        // count.
        binding.rvSeatList.layoutManager = GridLayoutManager(context, 4)
        binding.rvSeatList.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                R.dimen._11_dp.getDimenPixelSize(),
                R.dimen._11_dp.getDimenPixelSize()
            )
        )
        binding.rvSeatList.adapter = seatListAdapter
        val seatCount = getSeatCount()
        // A null disableSeatCount becomes 0, and the value is capped at seatCount before it is
        // passed to SeatItemBinder. With 4 seats and a disableSeatCount of 6, the binder receives
        // 4.
        val disableSeatHelloCount = min(disableSeatCount ?: 0, seatCount)
        seatListAdapter.register(
            SelectItems.SeatOption::class.java,
            SeatItemBinder(disableSeatHelloCount) { selectItem ->
                seatItems.forEach {
                    // Seat selection is single-choice: only the option whose seat count matches
                    // the tapped one stays selected.
                    it.selected = it.seatCount == selectItem.seatCount
                }
                seatListAdapter.notifyDataSetChanged()
            }
        )
    }

    private fun getSeatCount(): Int {
        // A null count, or one below 1, falls back to 4 seats. For example, 0 gives 4 and 6 gives
        // 6.
        val realSeatCount = confirmInfo?.seatInfo?.count ?: 4
        return if (realSeatCount < 1) 4 else realSeatCount
    }

    /**
     * Without a listener, confirm still validates the selection and dismisses the dialog, but
     * reports nothing.
     */
    fun setSelectionListener(listener: SelectionListener) {
        selectionListener = listener
    }
}
