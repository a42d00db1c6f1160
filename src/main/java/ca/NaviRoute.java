package ca;

import androidx.annotation.Nullable;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.util.ArrayList;
import java.util.List;

import route.CarouselItem;
import route.RouteSummaryInfo;
import traffic.TrafficStatus;

/**
 * 单条线路信息
 * 代表地图上的一条线路。
 */
public interface NaviRoute {
    /**
     * Returns raw encoded traffic event data for this route.
     */
    byte[] getTrafficEvent();

    /**
     * Gives the number of traffic lights along this route.
     */
    int getTrafficLightCount();

    /**
     * 线路Id
     *
     * @return 线路Id
     */
    String getRouteId();

    /**
     * 多条线路中INDEX值
     *
     * @return 线路索引
     */
    int getRouteIndex();

    /**
     * 获取多路线中的线路级别
     *
     * @return 线路级别
     */
    int getRouteLevel();

    /**
     * 主路名称
     *
     * @return 主路名称
     */
    String getRoadName();

    /**
     * 高速
     *
     * @return 是否为高速路径
     */
    boolean isHighway();

    /**
     * 时间
     *
     * @return 线路预估时间
     */
    int getTime();

    /**
     * 是否为绕行线路
     *
     * @return 是否为绕行线路
     */
    boolean isAvoidRoute();

    /**
     * Gives the route type code.
     */
    int getRouteType();

    /**
     * 线路长度
     *
     * @return 线路长度
     */
    int getLength();

    /**
     * 点位信息
     *
     * @return 返回点位集合
     */
    ArrayList<LatLng> getRouteLatLngs();

    /**
     * 获取线路的起始位置
     *
     * @return 起始位置
     */
    LatLng getStartPoint();

    /**
     * 获取线路的结束位置
     *
     * @return 结束位置
     */
    LatLng getEndPoint();

    /**
     * 显示文案：时间信息
     *
     * @return 时间信息文案
     */
    String getRouteDesc();

    /**
     * 显示文案：路线名称
     *
     * @return 路线名称
     */
    String getRouteNameText();

    /**
     * 显示文案：路径标签
     *
     * @return 路径标签
     */
    String getRouteLabel();

    /**
     * 显示文案：路径标题
     *
     * @return 路径标题
     */
    String getRouteTitle();

    /**
     * 显示文案：路径概要
     *
     * @return 路径概要
     */
    String getRouteSummary();

    /**
     * Returns the traffic value at the given index; the valid index range depends on the
     * implementation.
     */
    int getTrafficAt(int index);

    /**
     * 线路中各点位路况状态
     *
     * @return 当前路径的路况
     */
    List<TrafficStatus> getTrafficStatus();

    /**
     * 事件Id集合
     *
     * @return 事件Id集合
     */
    List<String> getEventIds();

    /**
     * 线路点位
     *
     * @return 线路点位
     */
    List<LatLng> getRoutePoints();

    /**
     * 路段名称
     *
     * @return 路段名称集合
     */
    List<RouteSectionWithName> getSectionNames();

    /**
     * 获得traffic事件汇总详情
     *
     * @return traffic事件汇总详情
     */
    @Nullable
    FutureTrafficDescriptor getFutureTraffic();

    /**
     * Returns the waypoints that this route passes through.
     */
    List<NavigationNodeDescriptor> getWayPoints();

    @Nullable
    List<ClickBlockBubbleParam> getBubbleParams();

    /**
     * Returns the point on this route nearest to the current position.
     */
    LatLng getNearestPoint();

    /**
     * Returns the camera listener for this route.
     */
    CameraController.CameraListener getCameraListener();

    /**
     * Returns the camera listener for the given index.
     */
    CameraController.CameraListener getCameraListenerAt(int index);

    /**
     * 获得扩展字段
     */
    byte[] getExtendData();

    /**
     * 获得绕行事件id
     */
    String getAvoidEventId();

    /**
     * Returns the distance as a long; it is separate from getLength and getTotalLength.
     */
    long getDistance();

    /**
     * 获取路线总长度。
     */
    long getTotalLength();

    /**
     * Returns the route version; it may be used to tell apart updates of the same route id.
     */
    long getRouteVersion();

    /**
     * 线路来源
     *
     * @return 线路来源
     */
    String getRouteSource();

    /**
     * 路网路线路口信息
     *
     * @return 路线路口信息集合
     */
    List<RouteIntersectionInfo> getIntersections();

    /**
     * 获取carousel item信息
     *
     * @return carousel item集合
     */
    ArrayList<CarouselItem> getCarouselItems();

    /**
     * 获取Secondary carousel item信息
     *
     * @return Secondary carousel item集合
     */
    ArrayList<CarouselItem> getSecondaryCarousel();

    /**
     * 判断是否为收费路段
     *
     * @return 是否为收费路段，true为收费路段，false为非收费路段
     */
    boolean isTollRoute();

    /**
     * 获取线路概要信息
     *
     * @return 线路概要信息
     */
    @Nullable
    RouteSummaryInfo getRouteSummaryInfo();

    /**
     * 路段标签
     *
     * @return 路段标签
     */
    String getRouteTag();

    /**
     * 路线绘制状态
     *
     * @return 绘制状态
     */
    LineStatus getLineStatus();

    /**
     * 途经点数量
     *
     * @return 途经点数量
     */
    int getViaCount();

    /**
     * 获取途经点坐标
     *
     * @return 途经点坐标
     */
    LatLng getViaPoint();

    /**
     * 是否为多路线
     *
     * @return 是否为多路线
     */
    boolean isMultiRoute();

    /**
     * 获取线路分段下标集合.
     *
     * @return 分段下标集合
     */
    ArrayList<Integer> getIndexList();

    /**
     * 设置当前绘制线路的具体导航信息
     *
     * @param routePathSource 路线详细导航信息监听
     */
    void setRoutePathSource(RoutePathSource routePathSource);

    /**
     * 获取当前线路的分段数量.
     *
     * @return 分段数量
     */
    int getRouteSegmentCount();
}
