// Stand-in for the maker's navigation SDK (com.didi.navi.outer.json): a type the navigation contracts name; no members are called.
package com.didi.navi.outer.json;

public class RouteJson {
}
