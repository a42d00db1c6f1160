// Stand-in for the maker's navigation SDK (com.didi.navi.outer.json.RouteDownloader): the downloader an
// app implements; it gives the route request parameters it sends.
package com.didi.navi.outer.json;

public abstract class RouteDownloader {
    public abstract DriverRouteParamReq doParamGet();
}
