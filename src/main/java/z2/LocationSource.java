package z2;

import com.didi.hawiinav.location.LocationListener;

import locationmodel.LocationInfo;

/**
 * Implementations deliver fixes to registered listeners; LocationProducer registers itself on
 * start and removes itself on stop.
 */
public interface LocationSource {

    /**
     * 添加定位点监听.
     *
     * @param locationObserver 位置监听目标者
     */
    void addListener(LocationListener locationObserver);

    /**
     * 移除定位点监听.
     *
     * @param locationObserver 位置监听目标者
     */
    void removeListener(LocationListener locationObserver);

    /***
     * 获取缓存的最新的点位。
     * @return lastLocation
     */
    LocationInfo getLatestLocation();


    /**
     * Used as the speed of a location synthesised from a route's first point.
     */
    double getSpeed();


}
