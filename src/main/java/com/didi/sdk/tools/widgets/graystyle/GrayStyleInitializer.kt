/*
 * An app must implement this interface to use the gray style interfaces, receiving its Application
 * through initialize.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

/**
 *
 * @description 引入该文件的app中如果需要使用灰度接口必须实现该接口
 */
interface GrayStyleInitializer {
    fun initialize(app: Application)
}
