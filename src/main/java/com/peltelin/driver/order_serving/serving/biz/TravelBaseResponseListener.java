package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

/** Callback of a serving request whose reply is read into T. */
public abstract class TravelBaseResponseListener<T extends BaseNetResponse> implements NetRequestCallback<T> {
}
