/*
 * Mutable holder of navigation state: current route id, from and to positions with angle,
 * accuracy, passed points, last attachment and an opaque byte parameter.
 */
package f7;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class NaviState {

    public String curRouteid;
    public float dromVelocity;
    public int yaw;
    public float fromAngle;
    public LatLng fromPoint;
    public LatLng toPoint;
    public int fromAccuracy;
    public List<LatLng> passedPoint;
    public ca.Attachment lastAttached;
    public byte[] encrypted_param = null;

}
