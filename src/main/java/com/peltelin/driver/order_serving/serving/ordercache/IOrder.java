/*
 * Joins the IMServiceProvider.Listener and BusinessCallback.Callback contracts and adds getCount.
 */
package com.peltelin.driver.order_serving.serving.ordercache;

import com.didi.sdk.business.api.BusinessCallback;
import com.didi.sdk.business.api.IMServiceProvider;

public interface IOrder extends IMServiceProvider.Listener, BusinessCallback.Callback {

    int getCount();

}
