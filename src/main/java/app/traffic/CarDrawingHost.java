/*
 * Extends RoadConditionBase with settings a host needs to draw a car: gray state, top margin and
 * invisible rect height.
 */
package app.traffic;

import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionBase;

public interface CarDrawingHost extends RoadConditionBase {

    /**
     * Defaults to true, so implementers override it only to suppress drawing.
     */
    default boolean shouldDrawCar()
    {
        return true;
    }

    void setNeedDrawCar(boolean needDrawCar);

    boolean getCarGray();

    int getCarTopMargin();

    float getRectInVisibleHeight();
}
