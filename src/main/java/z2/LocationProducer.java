/*
 * Filters location updates from a LocationSource and forwards usable ones to one LocationObserver,
 * keeping a copy of the last accepted fix. start sets the observer and registers this producer
 * with the source; stop unregisters it and clears the observer, while the exited flag drops
 * updates that still arrive after stop. getLocation supplies a starting position for a route,
 * preferring the source's cached fix and otherwise building one from the route's first point.
 */
package z2;

import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.location.LocationListener;
import com.didi.map.outer.model.LatLng;

import geo.GeoUtils;

import locationmodel.LocationInfo;

import route.RouteInfo;

/**
 * 包装定位源传递的定位数据
 */
public class LocationProducer implements LocationListener {
    public static final String TAG = "LocProducer";
    //是否已停止
    public boolean exited = false;
    //观察者
    public LocationObserver observer;
    //传递定位数据
    public LocationSource source;
    //最近一个有效导航定位
    public LocationInfo lastLocation;

    public LocationProducer(LocationSource locSource) {
        source = locSource;
    }

    public LocationSource getSource() {
        return source;
    }

    /**
     * 获取缓存点位，没有则用路线首点构建
     */
    public LocationInfo getLocation(RouteInfo routeInfo) {
        // A null route or one with fewer than two points yields null without consulting the
        // source.
        if (routeInfo != null && routeInfo.points.size() >= 2) {

            LocationInfo lastInfo = source.getLatestLocation();

            if (null != lastInfo) {
                HWLog.log(1, TAG, "getLatestLocation=" + lastInfo);
                return lastInfo;
            }

            LocationInfo firstInfo = buildFirstPointLocation(routeInfo);
            HWLog.log(1, TAG, "getFirstPoint=" + firstInfo);
            return firstInfo;
        }
        return null;
    }

    /**
     * 启动
     */
    public synchronized void start(LocationObserver locObserver) {
        this.observer = locObserver;
        this.exited = false;
        if (null != source) {
            source.addListener(this);
        }
    }

    /**
     * 定位回调
     *
     * @param location 定位源传递的定位点
     */
    @Override
    public void onLocationUpdate(LocationInfo location) {
        if (exited || location == null) {
            HWLog.print("hw", "mExit || location == null");
            return;
        }
        //定位点校验，status:2
        if (2 == location.status) {
            if (lastLocation == null) {
                // lastLocation is allocated once and then overwritten in place by copyFrom, so it
                // holds a copy, while the observer receives the original object.
                lastLocation = new LocationInfo();
            }
            lastLocation.copyFrom(location);
            if (observer != null) {
                observer.onLocationUpdate(location);
            } else {
                HWLog.print("hw", "mObserver == null");
            }
        }
    }


    /**
     * 用路线首点构建定位点
     */
    @Nullable
    public final LocationInfo buildFirstPointLocation(RouteInfo routeInfo) {
        LatLng firstPoint = null;
        if (routeInfo.points.size() > 0) {
            firstPoint = routeInfo.points.get(0);
        }
        if (firstPoint == null) {
            return null;
        }
        LocationInfo info = new LocationInfo();
        info.latitude = firstPoint.latitude;
        info.longitude = firstPoint.longitude;

        //找到一个有效的点 计算方向
        LatLng secondPoint = null;
        if (routeInfo.points.size() >= 2) {


            // Scans forward for the first non-null point whose coordinates differ from the first
            // point, so the heading is not computed between identical positions.
            for (int i = 1; i < routeInfo.points.size(); i++) {
                if (routeInfo.points.get(i) != null) {

                    if (firstPoint.latitude != routeInfo.points.get(i).latitude ||
                            firstPoint.longitude != routeInfo.points.get(i).longitude) {

                        secondPoint = routeInfo.points.get(i);
                        break;
                    }
                }

            }

        }

        float dir = 0;
        if (secondPoint != null) {
            dir = GeoUtils.computeHeading(firstPoint, secondPoint);
        }
        // A zero heading, whether computed or left at 0 because no distinct point exists, is
        // stored as 360; for example, a route of only repeated points gets direction 360.
        if (0 == dir) {
            dir = 360;
        }

        info.direction = dir;
        // Speed comes from the source, or is 0 when the producer was built without one.
        info.speed = source == null ? 0 : source.getSpeed();
        return info;
    }


    /**
     * 暂停定位
     */
    public synchronized void stop() {
        this.exited = true;
        this.observer = null;
        if (null != source) {
            source.removeListener(this);
        }
    }
}
