/*
 * Exposes two process-wide dispatchers, named "Log" and "Ordinary", both obtained through
 * DLocationThreadDispatcherManager.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import com.didichuxing.bigdata.dp.locsdk.LogHelper

// 默认的日志线程调度器和普通工作线程调度器，首次访问时创建，未捕获异常写入日志
val logWorkThreadDispatcher: IThreadDispatcher by lazy {
    // The lazy block runs once, so the handler is set only on the instance fetched then. A
    // dispatcher already registered under the name is reused.
    DLocationThreadDispatcherManager.getOrCreate<DLocationThreadDispatcher>("Log").apply {
        setExceptionHandler { _, ex -> LogHelper.logError(ex) }
    }
}

val ordinaryWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.getOrCreate<DLocationThreadDispatcher>("Ordinary").apply {
        setExceptionHandler { _, ex -> LogHelper.logError(ex) }
    }
}
