package com.kf.universal.pay.onecar.view.listener

/**
 * Base of the pay-method list listeners.
 */
interface OnPayMethodClickListener
