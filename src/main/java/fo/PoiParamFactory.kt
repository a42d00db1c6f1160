/*
 * Builds request parameter objects for the POI library from the app's own input models: one for
 * reverse geocoding a location and one for opening the POI selection page. Both set a user-info
 * callback, caller id, access key, a leniently parsed product id, requester type "2" and the map
 * vendor, then add location-derived fields. The selection builder falls back to the device's
 * current location for any missing start or end point.
 */
package fo

import com.didi.common.map.MapVendor
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.CurrentLocation
import com.didi.sdk.business.api.LanguageHelper
import com.didi.sdk.foundation.map.R
import com.didi.sdk.foundation.map.poi.AddressManagerCallbackImpl
import com.didi.sdk.foundation.map.poi.PoiUserInfoCallbackImpl
import com.didi.sdk.tools.utils.ktx.AppContextHolder
import com.didi.sdk.tools.utils.ktx.getString
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.PoiSelectPointPair
import com.sdk.poibase.model.CommonAddressControlType
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import com.sdk.poibase.model.city.RpcCity
import com.sdk.poibase.model.reversegeo.ReverseGeoParam
import yg.PoiSelectInput
import yg.ReverseGeoInput

object PoiParamFactory {

    @JvmStatic
    fun toReverseGeoParam(inputParam: ReverseGeoInput): ReverseGeoParam {
        val param = ReverseGeoParam()

        // The runCatching swallows the exception from toInt, so a non-numeric product id such as
        // "abc" leaves productid unset instead of failing the whole build.
        runCatching {
            inputParam.productId?.let {
                param.productid = it.toInt()
            }
        }

        param.accKey = inputParam.accKey
        param.callerId = inputParam.callerId
        param.getUserInfoCallback = PoiUserInfoCallbackImpl()
        param.requester_type = "2"
        param.mapType = MapVendor.DIDI.toString()
        param.lang = LanguageHelper.instance().language

        // Without a location, no addresses, accuracy, provider or coordinate type are set.
        inputParam.location?.let {
            param.currentAddress = RpcPoiBaseInfo().apply {
                lat = it.latitude
                lng = it.longitude
            }
            param.userLocAccuracy = it.accuracy.toString()
            param.userLocProvider = it.provider


            // The target uses the same coordinates as the current address, so the request resolves
            // the user's own position.
            param.targetAddress = RpcPoiBaseInfo().apply {
                lat = it.latitude
                lng = it.longitude
            }

            // coordinate type 4 is sent as WGS84, anything else as GCJ02
            if (it.coordinateType() == 4) {
                param.coordinate_type = "wgs84"
            } else {
                param.coordinate_type = "gcj02"
            }
        }

        return param
    }

    @JvmStatic
    fun toPoiSelectParam(inputParam: PoiSelectInput): PoiSelectParam<Any, RpcCity> {
        val param = PoiSelectParam<Any, RpcCity>()

        param.getUserInfoCallback = PoiUserInfoCallbackImpl()
        param.managerCallback = AddressManagerCallbackImpl()

        // Only types 1 and 2 are handled; any other value leaves addressType and searchHint unset.
        when (inputParam.addressType) {
            1 -> {
                param.addressType = 1
                param.searchHint = getString(R.string.hh_map_poi_start_hint)
            }

            2 -> {
                param.addressType = 2
                param.searchHint = getString(R.string.hh_map_poi_to_hint)
            }
        }

        // Milliseconds are truncated to whole seconds, e.g. 5999 ms becomes "5".
        param.departure_time = (System.currentTimeMillis() / 1000).toString()
        param.order_type = "0"

        param.mapType = MapVendor.DIDI.toString()
        param.coordinateType = "gcj02"

        param.callerId = inputParam.callerId
        param.accessKeyId = AccessKeyProvider.instance().accessKeyId
        param.entrancePageId = "homepage"
        param.accKey = inputParam.accKey

        // This uses the same lenient parse as the reverse-geo builder: a bad product id is
        // ignored.
        runCatching {
            inputParam.productId?.let {
                param.productid = it.toInt()
            }
        }

        param.requesterType = "2"

        // Each field reads CurrentLocation.instance() separately, so the snapshot is not taken
        // atomically.
        val currentAddress = RpcPoiBaseInfo().apply {
            lat = CurrentLocation.instance().lat
            lng = CurrentLocation.instance().lng
            city_id = CurrentLocation.instance().cityId
            city_name = CurrentLocation.instance().cityName
        }
        param.currentAddress = currentAddress

        // A missing start point wraps the current address, and the city id falls back to 0 when
        // the start point has no base info.
        val startPoi = inputParam.startPoi ?: RpcPoi(currentAddress)
        param.searchTargetAddress = startPoi.base_info
        param.city_id = startPoi.base_info?.city_id ?: 0
        param.startPoiAddressPair = PoiSelectPointPair(startPoi)

        // A missing end point also uses the current address, so both ends can be the same place.
        val endPoi = inputParam.endPoi ?: RpcPoi(currentAddress)
        param.endPoiAddressPair = PoiSelectPointPair(endPoi)

        param.showSelectCity = true
        param.showAllCity = false
        param.isDisplayTrafficReport = true
        param.isShowWayPointNewGuidebubble = false
        param.isDispalyDestinationMapEntranceV6 = true
        param.commonAddressControlType = CommonAddressControlType.SHOW_COMMON_ADDRESS_VIEW

        // A null cities input passes null to setCities.
        param.setCities(inputParam.cities?.getCities(AppContextHolder.get()))

        return param
    }

}
