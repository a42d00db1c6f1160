package navdata;

import com.didi.map.outer.model.LatLng;

/**
 * Navigation state shared by the whole process: the car position last set.
 */
public class BaseNaviState {
    /**
     * Static and mutable: one value for the whole process, null until first set.
     */
    public static LatLng carpos;
}
