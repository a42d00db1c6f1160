package com.didi.sdk.business.core.home.component.widgets.growth_system

/**
 * The growth-system part of the home header. Pages that may have changed the driver's growth
 * data post a [RefreshEvent] on the default EventBus so that the header reloads it.
 */
class HomeHeaderGrowthSystemView {
    /**
     * Carries no data; the event's type alone asks for the reload.
     */
    class RefreshEvent
}
