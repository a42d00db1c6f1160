package com.didi.sdk.tools.utils

import java.io.Closeable

/**
 * 关闭并忽略异常，返回原对象
 */
fun Closeable?.closeQuietly(): Closeable? {
    // A null receiver returns null without calling close.
    this ?: return null
    return try {
        this.close()
        this
    } catch (e: Throwable) {
        this
    }
}
