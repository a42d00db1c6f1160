/*
 * Loads business areas, destination counties and pages of orders through SFCHomeBiz. Each request
 * is launched in a scope that onCleared cancels. The area and county loads show the shared loading
 * indicator first. The order callback gets this view model and the page number, so its results
 * come back through onBusinessOrderSuccess or onBusinessOrderFailure.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The carpool order list matched to a business area: areas, destination counties and order pages. */
class SFCMatchOrderListViewModel : ViewModel() {
    private val scope = CoroutineScope(SupervisorJob())

    override fun onCleared() {
        scope.cancel()
    }
    val businessAreaData = MutableLiveData<List<Any>?>()
    val destCountyData = MutableLiveData<List<Any>?>()
    val orders = MutableLiveData<List<Any>>()

    /** The last page that failed to load, -1 when none. */
    val failedPage = MutableLiveData<Int>()

    fun loadBusinessArea(params: Map<String, Any>) {
        LoadingHelper.getInstance().show()
        scope.launch { SFCHomeBiz.getBusinessArea(params, BusinessAreaCallback(this@SFCMatchOrderListViewModel)) }
    }

    fun loadDestCounty(targetCityId: Int) {
        LoadingHelper.getInstance().show()
        scope.launch { SFCHomeBiz.getDestCountyInfo(targetCityId, DestCountyCallback(this@SFCMatchOrderListViewModel)) }
    }

    fun loadOrders(page: Int, params: Map<String, Any>) {
        scope.launch {
            // params + pair makes a new map, so the caller's map is left unchanged, and a "page"
            // key already in params is replaced by this page.
            SFCHomeBiz.getBusinessOrderList(params + ("page" to page), BusinessOrderListCallback(this@SFCMatchOrderListViewModel, page))
        }
    }

    /** Page 1 replaces the list; later pages are appended. */
    fun onBusinessOrderSuccess(page: Int, response: SFCOrderResponse) {
        val loaded = response.data?.orders.orEmpty()
        // A null orders field counts as empty. For example, a list of 20 plus a page-2 reply of 10
        // posts 30, and a page-1 reply with no orders clears the list.
        orders.postValue(if (page <= 1) loaded else orders.value.orEmpty() + loaded)
    }

    fun onBusinessOrderFailure(page: Int, response: BaseNetResponse?) {
        failedPage.postValue(page)
    }
}
