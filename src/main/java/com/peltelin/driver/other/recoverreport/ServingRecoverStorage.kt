/*
 * Keeps serving-recovery values (an oids string, the last kill timestamp and a travel id) in one
 * named preferences store from the storage service. Each getter reads the key its setter writes,
 * and unset values come back as an empty string or zero.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.ServiceProvider

object ServingRecoverStorage {
    
    /**
     * Fetched once, when the object is first used; every accessor below shares this store.
     */
    private val servingRecoverPrefs =
        ServiceProvider.storageService()
            .getPreferences("ServingRecoverStorage")
    
    /**
     * 获取存储的oid
     */
    fun getOids(): String {
        // All oids are kept as a single string under one key, not as a list.
        return servingRecoverPrefs.getString("oids", "")
    }
    
    /**
     * @param oid 要存储的oid
     */
    fun setOids(oid: String) {
        servingRecoverPrefs.putString("oids", oid)
    }
    
    /**
     * 获取上次kill的时间戳
     */
    fun getLastKillTimestamp(): Long {
        return servingRecoverPrefs.getLong("lastkill_timestamp", 0)
    }
    
    fun setLastKillTimestamp(timestamp: Long) {
        servingRecoverPrefs.putLong("lastkill_timestamp", timestamp)
    }
    
    /**
     * @return 旅程Id
     */
    fun getTravelId(): String {
        return servingRecoverPrefs.getString("travel_id", "")
    }
    
    /**
     * 更新旅程ID
     */
    fun setTravelId(travelId: String?) {
        servingRecoverPrefs.putString("travel_id", travelId)
    }
}
