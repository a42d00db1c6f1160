// Stand-in for the maker's nav engine (com.didi.hawiinav.core.engine.car.NaviOptions): engine options.
package com.didi.hawiinav.core.engine.car;

public class NaviOptions {
}
