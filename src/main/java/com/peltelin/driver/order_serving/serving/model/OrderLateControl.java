package com.peltelin.driver.order_serving.serving.model;

import java.io.Serializable;

/**
 * Late-arrival control the server sends for an order.
 */
public class OrderLateControl implements Serializable {
}
