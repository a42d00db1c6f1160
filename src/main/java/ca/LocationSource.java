package ca;

/**
 * 提供定位信息.
 */
public interface LocationSource {
    /**
     * 获取当前定位信息.
     * @return LocationPoint
     */
    LocationPoint getLocation();
}
