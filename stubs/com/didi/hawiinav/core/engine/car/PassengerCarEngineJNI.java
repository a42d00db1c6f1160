// Stand-in for the maker's native nav engine (PassengerCarEngineJNI): no native matcher here, so a
// point matches no section (-1, result left empty).
package com.didi.hawiinav.core.engine.car;

import android.graphics.Point;

import java.util.List;

public final class PassengerCarEngineJNI {
    private PassengerCarEngineJNI() {
    }

    public static long matchWithPointToSection(List<Point> points, Point point, matching.SectionMatchResult result) {
        return -1;
    }
}
