// Stand-in for the maker's nav engine (com.didi.hawiinav.core.engine.car.RouteListener): route events.
package com.didi.hawiinav.core.engine.car;

public interface RouteListener {
}
