/*
 * Bridges navengine.RouteBinder to DidiMapExt.RouteBindEngine: setRoute hands the Mercator route
 * to the binder, and bindPos packs a location into a navdata.MatchedPosition, binds it and
 * converts the result to a BindPos. The binder is created in the constructor and destroyed only in
 * finalize.
 */
package navmap;

import com.didi.hawiinav.common.utils.CoordinateUtils;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

public class VecRouteBindEngine implements DidiMapExt.RouteBindEngine {
    public final navengine.RouteBinder engine = new navengine.RouteBinder("VecBind");

    public VecRouteBindEngine() {
        engine.create();
    }

    @Override
    public DidiMapExt.BindPos bindPos(LatLng bindPosition, float vecDegree, float locationAccuracy, float velocity, long timestamp) {
        navdata.MatchedPosition posRe = new navdata.MatchedPosition();
        posRe.attached = new LatLng(bindPosition.latitude, bindPosition.longitude);
        posRe.direction = vecDegree;
        posRe.locationAccuracy = locationAccuracy;
        posRe.velocity = velocity;
        posRe.timeStamp = timestamp;
        navdata.MatchedPosition out = new navdata.MatchedPosition();
        boolean valid = engine.bind(posRe, out);
        coord.MapPoint mapPos = CoordinateUtils.toMapPoint(out.attached);
        DidiMapExt.BindPos bindOut = new DidiMapExt.BindPos();
        bindOut.index = valid ? out.prePointIndex : -1;
        bindOut.shapeOffset = out.shapeOffset;
        DidiMapExt.Mercator pos = new DidiMapExt.Mercator();
        pos.latitude = mapPos.latitude;
        pos.longitude = mapPos.longitude;
        bindOut.pos = pos;
        bindOut.bindOk = out.isValidAttach;
        bindOut.heading = out.direction;
        bindOut.offsetRate = engine.getOffsetRate(pos, bindOut.index, bindOut.shapeOffset);
        return bindOut;
    }

    /**
     * The binder is released only when the garbage collector finalizes this object, so its
     * lifetime follows the Java object.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        engine.destroy();
    }

    @Override
    public void setRoute(ArrayList<DidiMapExt.Mercator> route) {
        engine.setRoute(route);
    }

}
