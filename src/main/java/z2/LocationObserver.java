/*
 * Callback that receives each location LocationProducer accepts after its status check.
 */
package z2;

import locationmodel.LocationInfo;

public interface LocationObserver {
    void onLocationUpdate(LocationInfo location);
}
