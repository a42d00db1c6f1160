/*
 * Shows the user's home and company address rows plus a backup-server switch, and forwards taps on
 * them to a CommonAddressPresenter, which calls back through the View methods to refresh the rows
 * and drive the host's loading state. inflateView must run first: it binds the views, creates the
 * presenter and registers a change listener with the HomeCompanyNotifier singleton, which
 * onDestroyView removes again. That listener holds the container weakly and maps each home or
 * company change or deletion onto updateHomeView or updateCompanyView. Turning the switch off
 * needs a confirmation dialog, while turning it on calls the presenter directly.
 */
package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment

import com.didi.sdk.view.dialog.AddressDialog
import com.sdk.address.R
import com.sdk.address.address.widget.CommonAddressBackupServerLayout
import com.sdk.address.commute.presenter.CommonAddressContract
import com.sdk.address.commute.presenter.CommonAddressPresenter
import com.sdk.address.commute.view.HomeCompanyItemView
import com.sdk.address.util.AddressLogger
import com.sdk.address.util.PoiConverter
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi

import homecompany.HomeCompanyNotifier
import homecompany.HomeCompanyChangeListener

import java.lang.ref.WeakReference

import addresshost.AddressHostContract
import menudialog.MenuDialog

class CommonAddressContainer(hostActivity: AddressHostContract.Host) : BaseAddressContainer(hostActivity), CommonAddressContract.View, HomeCompanyItemView.Listener {

    companion object {
        private const val TAG = "CommonAddressContainer"
    }

    /**
     * Stays null until inflateView runs, and every use goes through ?., so events that arrive
     * before inflation are silently dropped.
     */
    private var mPresenter: CommonAddressContract.Presenter? = null
    private var mHomeItemView: HomeCompanyItemView? = null
    private var mCompanyItemView: HomeCompanyItemView? = null
    private var mBackupServerSwitch:CommonAddressBackupServerLayout? = null
    /**
     * Kept as a field so that onDestroyView removes the same instance that inflateView added to
     * the notifier.
     */
    private var mHomeCompanyChangedListener: HomeCompanyChangedListener? = null

    override fun inflateView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        super.inflateView(inflate, parent, addressParam)
        val view = inflate.inflate(R.layout.commute_container_common_address, parent)

        // item type 3 is the home entry, 4 the company entry
        mHomeItemView = view.findViewById(R.id.home_company_item_home_view)
        // The container passes itself as the row listener, so onClickToSet and onClickMenu get
        // this item type back to tell the two rows apart.
        mHomeItemView?.setItemType(3, this)

        mCompanyItemView = view.findViewById(R.id.home_company_item_company_view)
        mCompanyItemView?.setItemType(4, this)

        mBackupServerSwitch = view.findViewById(R.id.home_company_item_backup_server_view)
        mBackupServerSwitch?.apply {
            setOnSwitchClickListener {
                // The switch state is read at click time: true means it is currently on, so the
                // click is a request to turn it off.
                onClickBackupSwitch(isBackupServerSwitchOn())
            }
        }


        // Created only after the rows and the switch are bound to fields, so any View callback it
        // makes finds them set.
        mPresenter = CommonAddressPresenter(this, parent.context, addressParam)

        mHomeCompanyChangedListener = HomeCompanyChangedListener(this)
        // The notifier comes from the application context and outlives this container, which is
        // why the registered listener holds the container only weakly.
        HomeCompanyNotifier.getInstance(parent.context.applicationContext).let {
            it.addListener(mHomeCompanyChangedListener)
        }
    }

    override fun onSyncResult(success: Boolean) {
        // Passes itself so the host can tell which container finished syncing.
        hostActivity.onSyncResult(this,success)
    }

    override fun hideLoading() {
        hostActivity.hideLoading()
    }

    override fun setLoading(cancelable: Boolean) {
        hostActivity.setLoading(cancelable)
    }

    override fun showLoading() {
        hostActivity.showLoading()
    }

    override fun onBackPressed(): Boolean {
        mPresenter?.onBack()
        // Back is always consumed here; the presenter's onBack decides what actually happens.
        return true
    }

    /**
     *  显示关闭同步退出对话框
     */
    private fun showConfirmDialog() {
        AddressLogger.log(TAG,"showConfirmDialog()")
        // Each guard returns without showing anything, so a missing switch or context just skips
        // the confirmation.
        if (null==mBackupServerSwitch) return
        if (null==mBackupServerSwitch!!.context) return
        if (null==mBackupServerSwitch!!.context.applicationContext) return

        var syncDetailDialog = AddressDialog.Builder(mBackupServerSwitch!!.context.applicationContext)
            .setTitle(mBackupServerSwitch!!.context.applicationContext.getString(R.string.sync_dialog_title_msg))
            .setMessage(mBackupServerSwitch!!.context.applicationContext.getString(R.string.sync_dialog_content_msg))
            .setNegativeButton(mBackupServerSwitch!!.context.applicationContext.getString(R.string.sync_dialog_cancel_msg), { dialog, _ ->
                dialog.dismiss()
            })
            .setPositiveButton(R.string.sync_dialog_ok_msg, { dialog, _ ->
                dialog.dismiss()
                // This confirmed path is the only place the backup server gets switched off.
                mPresenter?.switchBackupServer(false)
            })
            .setCancelable(false)
            .create()

        syncDetailDialog.show(hostActivity.supportFragmentManager,"sync_dialog_close_tag")
    }

    override fun onClickToSet(itemType: Int) {
        AddressLogger.log(TAG, "onClickToSet() itemType== $itemType")
        // false here and true in onReviseClick, each with its matching success string, tell the
        // presenter a first-time set from a revision.
        mPresenter?.saveAddress(hostActivity.getActivity(), itemType, false,R.string.poi_one_address_set_success)
    }

    private fun onClickBackupSwitch(switch: Boolean) {
        AddressLogger.log(TAG, "onClickBackupSwitch() switch== $switch")
        if (switch){
            showConfirmDialog()
        }else{
            // Turning the switch on needs no confirmation.
            mPresenter?.switchBackupServer(true)
        }

    }

    override fun onClickMenu(itemType: Int) {
        AddressLogger.log(TAG, "onClickMenu() itemType== $itemType")
        // Any itemType other than 3 is treated as company, so 4 yields revise_company_address and
        // delete_company_address.
        val firstMenuTitleResId = if (itemType == 3) R.string.revise_home_address else R.string.revise_company_address
        val secondMenuTitleResId = if (itemType == 3) R.string.delete_home_address else R.string.delete_company_address
        MenuDialog.Builder().setFirstItemText(firstMenuTitleResId)
            .setSecondItemText(secondMenuTitleResId)
            .setOnItemClickListener(object : MenuDialog.OnMenuItemClickListener {
                override fun onReviseClick(dialog: DialogFragment) {
                    mPresenter?.saveAddress(hostActivity.getActivity(), itemType, true, R.string.poi_one_address_modify_success)
                    dialog.dismiss()
                }

                override fun onDeleteClick(dialog: DialogFragment) {
                    // The presenter is called before the dialog closes, as in onReviseClick.
                    mPresenter?.deleteAddress(itemType)
                    dialog.dismiss()
                }
            })
            .create()
            .show(hostActivity.supportFragmentManager, "revise_home_company_tag")
    }

    override fun updateHomeView(homePoi: RpcCommonPoi?) {
        AddressLogger.log(TAG, "updateHomeView() displayName== ${homePoi?.displayName}")
        // Called both by the presenter and by HomeCompanyChangedListener, which passes null after
        // a home deletion.
        mHomeItemView?.setPoi(homePoi)
    }

    override fun updateCompanyView(companyPoi: RpcCommonPoi?) {
        AddressLogger.log(TAG, "updateCompanyView() displayName== ${companyPoi?.displayName}")
        // Same as updateHomeView for the company row; null comes from company deletions.
        mCompanyItemView?.setPoi(companyPoi)
    }

    override fun updateBackupServerSwitch(switch: Boolean) {
        AddressLogger.log(TAG, "updateBackupServerSwitch() switch== $switch")
        mBackupServerSwitch?.setBackupServerSwitch(switch)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base container handles the result first, then the presenter sees it.
        mPresenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener added in inflateView and drops the field; if inflateView never ran,
        // the field is null here.
        HomeCompanyNotifier.getInstance(hostActivity.getActivity().applicationContext).removeListener(mHomeCompanyChangedListener)
        mHomeCompanyChangedListener = null
    }

    /**
     * A nested, not inner, class, so it keeps no implicit reference to the container; the
     * WeakReference lets the container be collected even while the notifier still holds this
     * listener, after which every callback does nothing.
     */
    class HomeCompanyChangedListener (container: CommonAddressContainer) : HomeCompanyChangeListener {
        val mWeakReference:WeakReference<CommonAddressContainer> = WeakReference(container)
        override fun onCompanyDeleted() {
            mWeakReference.get()?.updateCompanyView(null)
        }

        override fun onHomeChanged(homePoi: RpcPoi?) {
            mWeakReference.get()?.updateHomeView(PoiConverter.toCommonPoi(homePoi))
        }

        override fun onHomeDeleted() {
            mWeakReference.get()?.updateHomeView(null)
        }

        override fun onHomeAndCompanyDeleted() {
            // get() is checked on each call, so if the container is collected between the two
            // lines the second update is skipped.
            mWeakReference.get()?.updateHomeView(null)
            mWeakReference.get()?.updateCompanyView(null)
        }

        override fun onHomeAndCompanyChanged(homePoi: RpcPoi?, companyPoi: RpcPoi?) {
            // Each RpcPoi is converted separately before it reaches its own row.
            mWeakReference.get()?.updateHomeView(PoiConverter.toCommonPoi(homePoi))
            mWeakReference.get()?.updateCompanyView(PoiConverter.toCommonPoi(companyPoi))
        }

        override fun onCompanyChanged(companyPoi: RpcPoi?) {
            mWeakReference.get()?.updateCompanyView(PoiConverter.toCommonPoi(companyPoi))
        }
    }
}
