package com.sdk.poibase.homecompany.param;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): the request of a batched home and company update.
 */
public class BatchUpdateParam {
}
