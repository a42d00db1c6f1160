/*
 * Holds the carpool home state. load launches one coroutine that sends the index, trip and
 * activity requests, each with a callback that is given this view model. updateIndex stores the
 * index, ends loading, and posts both the index and the whole Repository. The coroutine scope
 * lives until onCleared cancels it.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The carpool home page: its index, trips and activities, loaded together and published as one. */
class SFCHomeViewModel : ViewModel() {
    /**
     * SupervisorJob stops one failed child coroutine from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob())

    override fun onCleared() {
        scope.cancel()
    }

    /** What the carpool home has loaded so far. */
    class Repository {
        var index: SFCIndexResponse.Data? = null
        var travels: SFCTravelResponse.Data? = null
        var acts: SFCActResponse.Data? = null
    }

    private val repository = Repository()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val indexLiveData = MutableLiveData<SFCIndexResponse.Data?>()
    private val updatedLiveData = MutableLiveData<Repository>()

    fun getRepository(): Repository = repository

    fun getLoadingLiveData(): MutableLiveData<Boolean> = loadingLiveData

    fun getIndexLiveData(): MutableLiveData<SFCIndexResponse.Data?> = indexLiveData

    fun getUpdatedLiveData(): MutableLiveData<Repository> = updatedLiveData

    fun load() {
        scope.launch {
            SFCHomeBiz.getSfcIndex(SfcIndexCallback(this@SFCHomeViewModel))
            SFCHomeBiz.getTravelList(TravelListCallback(this@SFCHomeViewModel))
            SFCHomeBiz.getSfcIndexActs(SfcIndexActsCallback(this@SFCHomeViewModel))
        }
    }

    fun updateIndex(response: SFCIndexResponse) {
        repository.index = response.data
        // postValue lets the callbacks call this method from any thread. Several quick posts may
        // merge into the last value.
        loadingLiveData.postValue(false)
        indexLiveData.postValue(response.data)
        notifyUpdated()
    }

    fun notifyUpdated() {
        // Posts the same Repository object each time, so observers read its current fields rather
        // than a snapshot.
        updatedLiveData.postValue(repository)
    }
}
