/*
 * Starts the strive-order check for oid; the result comes back only through checkResultBlock,
 * never as a return value.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

/**
 * 检查抢货请求Block
 */
internal suspend fun checkStriveOrderRequest(oid: String, checkResultBlock: (Boolean) -> Unit) {
    SFCHomeBiz.checkStriveOrder(oid, StriveOrderCheckCallback(checkResultBlock))
}
