/*
 * Builds the order selector screen in code: a FrameLayout becomes the content view, and on a fresh
 * start the fragment that OrderSelectorFragmentFactory makes for the first default tab type is
 * added into it.
 */
package com.didi.sdk.business.core.orderselector.view

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import ordertab.OrderTabTypeProvider

/** The order selector screen: shows the fragment of its first tab. */
class OrderSelectorActivity : FragmentActivity() {

    /** The data of one selector tab. */
    abstract class SelectorViewModel : ViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * The fragment transaction needs an id to target, and the platform's android.R.id.list
         * supplies one.
         */
        val container = FrameLayout(this).apply { id = android.R.id.list }
        setContentView(container)
        /**
         * On recreation the fragment manager restores the fragment itself, so adding it again
         * would stack a second copy.
         */
        if (savedInstanceState == null) {
            // first() throws when the provider returns no tab types.
            val tab = OrderTabTypeProvider.defaultTabTypes().first()
            // If the factory returns null, the container stays empty.
            OrderSelectorFragmentFactory().createFragment(tab)?.let {
                supportFragmentManager.beginTransaction().add(container.id, it, tab.name).commitNow()
            }
        }
    }
}
