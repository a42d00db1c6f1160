package com.peltelin.driver.order_serving.serving.model;

import java.io.Serializable;

/** What every serving order has: its id. */
public class CommonNOrderInfo implements Serializable {
    /**
     * Also the travel id of an NOrderInfo whose own travelId is empty.
     */
    public String mOrderId;
}
