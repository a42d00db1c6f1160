package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;

/** The road-condition bar beside the serving map: car progress along the route and its look. */
public interface IMapRoadConditionsView {
    void setCarPercent(float carPercent);

    /**
     * When bGray is true, the car is drawn in gray.
     */
    void setCarGray(boolean bGray);

    void reset();

    void show();

    void hide();

    boolean isViewVisible();

    void setLayoutHeight(int newHeight);

    int getActuallyHeight();

    void destroy();

    Context getAppContext();
}
