package com.sdk.poibase.model;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): base of the POI service's HTTP results.
 */
public class HttpResultBase {
}
