package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import addresshost.AddressHostContract
import com.sdk.poibase.AddressParam

/**
 * One part of the address host page: it inflates its views into the host's parent and hears the
 * host's back presses, activity results and view teardown.
 */
abstract class BaseAddressContainer(val hostActivity: AddressHostContract.Host) {

    /**
     * Null until inflateView runs.
     */
    protected var addressParam: AddressParam<*, *>? = null

    open fun inflateView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        // Overrides must call super, or addressParam stays null.
        this.addressParam = addressParam
    }

    /** True when the container handled the back press. */
    open fun onBackPressed(): Boolean = false

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun onDestroyView() {}
}
