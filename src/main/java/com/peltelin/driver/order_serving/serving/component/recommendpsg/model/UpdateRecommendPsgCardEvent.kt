package com.peltelin.driver.order_serving.serving.component.recommendpsg.model

/** Posted on the event bus when a serving card of the given priority is dismissed or shown. */
data class UpdateRecommendPsgCardEvent(val dismissed: Boolean, val priority: Int)
