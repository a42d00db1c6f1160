package com.didiglobal.teemo

/**
 * Every getter clamps its value to a floor. For example, failedRequestRTT set to 500 reads as
 * 1000, and updateRttCount set to 2 reads as 5.
 */
internal class RttConfig {

    // 如果http请求失败，返回的默认rtt
    var failedRequestRTT: Int = 7000
        get() = 1000.coerceAtLeast(field)

    // 最多缓存样本的数量
    val rttMaxCache = 30
        get() = 10.coerceAtLeast(field)

    // rtt 样本的半衰期
    val rttHalfLife = 15000
        get() = 5000.coerceAtLeast(field)

    // trans rtt转换到http rtt的转换系数
    val transRTTCoefficient = 1.0
        get() = 0.1.coerceAtLeast(field)

    // http rtt 的阈值
    var httpRttThreshold = 500
        get() = 100.coerceAtLeast(field)

    // trans rtt 的阈值
    var transRttThreshold = 500
        get() = 100.coerceAtLeast(field)

    // rtt 更新的最小间隔
    var updateInterval = 7000
        get() = 1000.coerceAtLeast(field)

    // rtt 更新的最少rtt数目
    var updateRttCount = 10
        get() = 5.coerceAtLeast(field)

    // rtt 更新的最小增益
    var updateRttDiff = 10
        get() = 5.coerceAtLeast(field)

    // rtt 样本的有效时间
    var rttEffectiveTimeMax = 10000
        get() = 1000.coerceAtLeast(field)

    //当http请求返回的body大于httpRttEffectiveBodySize的时候才计算此响应的RTT
    var httpRttEffectiveBodySize = 512 * 1024
        get() = 1024.coerceAtLeast(field)

}
