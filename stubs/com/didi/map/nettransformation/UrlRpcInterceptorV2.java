package com.didi.map.nettransformation;

/**
 * Stand-in for the maker's map network SDK: its URL interceptor, not applied by the stand-in RPC
 * layer.
 */
public class UrlRpcInterceptorV2 {
}
