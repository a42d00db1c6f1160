/*
 * An access-ordered map under the object's lock: get removes an expired entry it meets, and put
 * stamps an expiry on a response still at Long.MAX_VALUE.
 */
package com.didi.onehybrid.business.function.cache.lorreza

import kb.Response

/** The recently served resources by cache key, at most MAX of them, each dropped once expired. */
internal object ActiveLruCacheManager {
    private const val MAX = 64
    /**
     * Access order plus removeEldestEntry evicts the least recently read key once a put makes the
     * size 65.
     */
    private val cache = object : LinkedHashMap<String, Response>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Response>?) = size > MAX
    }

    @Synchronized
    fun get(key: String): Response? {
        val response = cache[key] ?: return null
        if (response.expiresAt <= System.currentTimeMillis()) {
            cache.remove(key)
            return null
        }
        return response
    }

    @Synchronized
    fun put(key: String, response: Response) {
        if (response.expiresAt == Long.MAX_VALUE) {
            response.setExpiry(5)
        }
        cache[key] = response
    }
}
