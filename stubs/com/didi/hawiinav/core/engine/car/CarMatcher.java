// Stand-in for the maker's nav engine (com.didi.hawiinav.core.engine.car.CarMatcher): match result type.
package com.didi.hawiinav.core.engine.car;

public class CarMatcher {

    /** A match result of the engine. */
    public static class MatchResult {
    }
}
