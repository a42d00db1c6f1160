/*
 * Draws off-route avoidance items on the map. Each valid NavRouteAvoidInterInfo from
 * PriteTiaDataStore becomes an AvoidIconItem, which holds a Bubble icon and possibly a Polyline
 * segment. setData rebuilds drawList from the store, sends a show report for each item and marks
 * the data consumed; refreshData and onRouteRefresh rebuild only when the store reports an update.
 * Map scale changes, day/night switches and icon selection are passed down to the items in
 * drawList. The bitmap loader is registered with the map's BubbleManager, and that registration is
 * retried on each data pass until a manager is available; destroy unregisters it and removes every
 * drawn layer.
 */
package pritetia;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;
import com.didi.map.base.bubble.outroute.RouteAvoidDataCenter;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Polyline;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.json.RouteDownloader;

import navigation.MapHost;
import j3.NaviEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线外避让信息的图标与路段绘制。
 */
public class PriteTiaIconController {
    /**
     * inRange uses these two bounds as the inclusive range of map scale levels at which segments
     * are shown: level 16 passes, while 14 and 21 fail.
     */
    public static final int MIN_ICON_TYPE = 15;
    public static final int MAX_ICON_TYPE = 20;
    @NonNull
    public Context context;
    @NonNull
    public final MapHost mapProvider;
    @NonNull
    public final NaviEngine naviEngine;
    @NonNull
    public final PriteTiaDataStore avoidData;
    /**
     * Holds the items currently on the map. clearDraws removes each item's layers before emptying
     * the list, so the map never keeps layers that the list no longer holds.
     */
    @NonNull
    public final List<AvoidIconItem> drawList = new ArrayList<>();
    /**
     * 图标bitmap加载。
     */
    public final com.didi.map.base.bubble.outroute.OutRouteTrafficIconBitmapLoader bitmapLoader;
    /**
     * 设置,路线图标是否可见。
     */
    public boolean iconEnabled = true;
    /**
     * 选中路线,图标不可见。
     */
    public long selectedIconId = 0L;
    /**
     * 日夜态。
     */
    public boolean dayMode = false;
    /**
     * 图标加载器,注册状态。
     */
    public boolean loaderRegistered = false;

    /**
     * Reads the current mode from the map settings and tries to register the loader at once. If
     * the map or its BubbleManager is not ready yet, refreshData and setData retry the
     * registration later.
     */
    public PriteTiaIconController(@NonNull MapHost mapProvider,
                                    @NonNull NaviEngine naviEngine,
                                    @NonNull Context context,
                                    @NonNull PriteTiaDataStore avoidData) {
        this.mapProvider = mapProvider;
        this.naviEngine = naviEngine;
        this.context = context;
        this.avoidData = avoidData;
        dayMode = readDayMode();
        bitmapLoader = new com.didi.map.base.bubble.outroute.OutRouteTrafficIconBitmapLoader(HWContextProvider.getContext());
        registerLoader();
    }

    /**
     * Every log line goes out under the same tag, info level.
     */
    public static void log(String msg) {
        HWLog.i("PriteTiaInterInfo", msg);
    }

    /**
     * 数据切换处理。
     */
    public void refreshData() {
        // Registration runs before the update check, so a loader that was missed at construction
        // gets registered even when there is nothing new to draw.
        registerLoader();
        if (avoidData.hasUpdate()) {
            setData();
        }
    }

    /**
     * 路线刷新。
     */
    public void onRouteRefresh() {
        // New data replaces every item, and each new item draws its own polylines, so no per-item
        // refresh is needed afterwards.
        if (avoidData.hasUpdate()) {
            setData();
            return;
        }
        if (CollectionsUtils.isEmpty(drawList)) {
            return;
        }
        log("routeRefresh:" + CollectionsUtils.size(drawList));
        // Non-traffic-event items remove and redraw their segment. Traffic-event items keep the
        // segment they already have.
        for (AvoidIconItem child : drawList) {
            child.refreshPolyline();
        }
    }

    /**
     * 地图scale变化。
     */
    public void onScaleChange() {
        if (CollectionsUtils.isEmpty(drawList)) {
            return;
        }
        // scaleValid is true for levels 15 through 20, or when there is no map (scale -1). It
        // drives segment visibility only: at level 12 every segment is hidden, while each bubble
        // keeps its own visibility rule.
        int mapScale = getMapScale();
        boolean scaleValid = isScaleValid();
        log("ScaleChange:" + mapScale + " " + scaleValid);
        for (AvoidIconItem child : drawList) {
            child.updateNightMode(scaleValid);
        }
    }

    /**
     * 路线图标,可见状态更新。
     */
    public void updateIconState(long iconId, int iconType, boolean iconEnabled) {
        // The previous id is kept so that the item hidden by the old selection is refreshed and
        // can show again.
        long previousIconId = this.selectedIconId;
        this.selectedIconId = iconId;
        this.iconEnabled = iconEnabled;
        log("updateIconState=" + this.iconEnabled + "," + selectedIconId + "," + iconId);
        for (AvoidIconItem child : drawList) {
            NavRouteAvoidInterInfo avoidInfo = child.info;
            // Items with the new or the previous selected id are refreshed; the others keep their
            // state, since the visibility rule only ever differs for the selected id.
            if (avoidInfo.iconId == iconId || avoidInfo.iconId == previousIconId) {
                child.refreshVisible();
            }
        }
    }

    public void destroy() {
        log("destroy");
        unregisterLoader();
        clearDraws();
    }

    /**
     * 日夜态切换。
     */
    public void toggleDayNight(boolean dayMode) {
        // A repeated value is ignored, so items are not redrawn when nothing changed.
        if (this.dayMode == dayMode) {
            return;
        }
        log("toggleDayNight:" + dayMode);
        this.dayMode = dayMode;
        if (!CollectionsUtils.isEmpty(drawList)) {
            for (AvoidIconItem child : drawList) {
                child.setNightMode(dayMode);
            }
        }
    }

    /**
     * Clears the existing items first, so an empty store removes everything from the map. Invalid
     * entries are skipped with only a log line. Each kept entry sends a show report before its
     * item is built. A null or empty list returns before markConsumed is called.
     */
    public final void setData() {
        clearDraws();
        registerLoader();
        List<NavRouteAvoidInterInfo> list = avoidData.getAvoidInfoList();
        if (CollectionsUtils.isEmpty(list)) {
            log("setData-NoData");
            return;
        }
        for (NavRouteAvoidInterInfo avoidInfo : list) {
            if (!isValidInfo(avoidInfo)) {
                continue;
            }
            log("setData:" + avoidInfo);
            sendAvoidInfo(true, avoidInfo);
            AvoidIconItem child =
                    new AvoidIconItem(avoidInfo, readDayMode());
            drawList.add(child);
        }
        avoidData.markConsumed();
    }

    /**
     * Returns the map settings' isNightMode flag. The constructor stores this value in dayMode,
     * and setData passes it to items as nightMode.
     */
    public final boolean readDayMode() {
        boolean isDayMode = mapProvider.getMapSettings().isNightMode();
        return isDayMode;
    }

    /**
     * Rejects null entries, AOI entries, and entries whose iconType is not a key of
     * RouteAvoidDataCenter.iconResMap. Each rejection except null writes a log line.
     */
    public final boolean isValidInfo(NavRouteAvoidInterInfo avoidInfo) {
        if (avoidInfo == null) {
            return false;
        }
        if (avoidInfo.isAOI()) {
            log("check-E-AOI");
            return false;
        }
        if (!RouteAvoidDataCenter.iconResMap.containsKey(avoidInfo.iconType)) {
            log("check-E-type:" + avoidInfo.iconType);
            return false;
        }
        return true;
    }

    public final boolean isAllowed() {
        return true;
    }

    /**
     * A negative scale means no map is available. That case counts as valid, so segments stay
     * visible.
     */
    public final boolean isScaleValid() {
        int scaleValue = getMapScale();
        return scaleValue >= 0 ? inRange(scaleValue) : true;
    }

    public final boolean inRange(int value) {
        return MIN_ICON_TYPE <= value && value <= MAX_ICON_TYPE;
    }

    /**
     * Returns -1 while the host has no map.
     */
    public final int getMapScale() {
        DidiMap didiMap = getDidiMap();
        return didiMap == null ? -1 : didiMap.getScaleLevel();
    }

    /**
     * An icon is hidden only when icons are disabled and it is the selected one. If selectedIconId
     * is 0 or below, or iconEnabled is true, every icon is visible.
     */
    public final boolean isIconVisible(long iconId) {
        if (!iconEnabled) {
            // 是否是选中的路线。
            if (selectedIconId > 0
                    && selectedIconId == iconId) {
                return false;
            }
        }
        return true;
    }

    /**
     * 清除绘制图层。
     */
    public void clearDraws() {
        for (AvoidIconItem child : drawList) {
            child.release();
        }
        drawList.clear();
    }

    public final void registerLoader() {
        // The flag is set only after registration succeeds. A missing BubbleManager leaves it
        // false, so the next call tries again.
        if (loaderRegistered) {
            return;
        }
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager != null) {
            // The same loader name is given to OutRouteTrafficIconResourcePaths in
            // buildOverlayRect and to unregisterBitmapLoader.
            bubbleManager.registerBitmapLoader("OutRouteTrafficIconBitmapLoader", bitmapLoader);
            loaderRegistered = true;
        }
    }

    public final void unregisterLoader() {
        // Only a registered loader is removed. If no manager is available, the flag stays true.
        if (!loaderRegistered) {
            return;
        }
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager != null) {
            bubbleManager.unregisterBitmapLoader("OutRouteTrafficIconBitmapLoader");
            loaderRegistered = false;
        }
    }

    @Nullable
    public final BubbleManager getBubbleManager() {
        // When the map is not a DidiMapExt, the cast throws. That exception is caught and the
        // method returns null, the same result as having no map.
        try {
            DidiMapExt didiMap = (DidiMapExt) getDidiMap();
            if (didiMap != null) {
                return didiMap.getBubbleManager();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public final DriverRouteParamReq getDriverRouteParam() {
        // The order parameters come from the navigation engine's route downloader. Null means
        // there is no downloader.
        RouteDownloader routeDownloader = naviEngine.getRouteDownloader();
        if (routeDownloader != null) {
            return routeDownloader.doParamGet();
        }
        return null;
    }

    @Nullable
    public final DidiMap getDidiMap() {
        return mapProvider.getDidiMap();
    }

    /**
     * 上报出行界面OMG。
     *
     * @param eventShow        true为展示,false为点击
     * @param navPriteTiaInterInfo 数据对象
     */
    public final void sendAvoidInfo(boolean eventShow, @NonNull NavRouteAvoidInterInfo navPriteTiaInterInfo) {
        // A null entry produces no report.
        if (navPriteTiaInterInfo == null) {
            return;
        }

        int iconType = navPriteTiaInterInfo.iconType;
        int explainType = navPriteTiaInterInfo.explainType;
        // The fields stay empty strings when no route request exists. stage also stays empty for
        // order stages other than 1 and 4.
        String oid = "";
        String cityId = "";
        String stage = "";
        DriverRouteParamReq avoidAreaReq = getDriverRouteParam();
        if (avoidAreaReq != null) {
            cityId = avoidAreaReq.cityId;
            oid = avoidAreaReq.orderId;
            log("toOMG:" + avoidAreaReq.orderStage + " " + oid + " " + cityId);
            // For example, orderStage 1 reports "pickwait", 4 reports "ontheway", and 2 reports an
            // empty stage.
            if (1 == avoidAreaReq.orderStage) {
                stage = "pickwait";
            } else if (4 == avoidAreaReq.orderStage) {
                stage = "ontheway";
            }
        }
        // setData calls this with true and onClick calls it with false. The type codes are sent as
        // decimal strings.
        report.PriteTiaReporter.reportAvoidInfo(
                eventShow,
                cityId, oid, stage,
                String.valueOf(iconType),
                String.valueOf(explainType));
    }

    /**
     * 用来对每个图标(AreaAvoid)的处理。
     */
    public class AvoidIconItem {
        @NonNull
        public final NavRouteAvoidInterInfo info;
        /**
         * 是否交通事件。
         */
        public final boolean isTrafficEvent;
        /**
         * 日夜态。
         */
        public boolean nightMode;
        /**
         * 阻断路段显示。
         */
        public com.didi.map.outer.model.Polyline polyline;
        /**
         * 图标气泡。
         */
        public Bubble bubble;

        /**
         * The bubble is created before the polyline because both read the same info and mode.
         * Either one may stay off the map when the map or the manager is unavailable. An iconType
         * of 3 marks a traffic event, which changes how its segment is drawn and refreshed.
         */
        public AvoidIconItem(@NonNull NavRouteAvoidInterInfo info,
                             boolean nightMode) {
            this.info = info;
            this.nightMode = nightMode;
            this.isTrafficEvent = 3 == info.iconType;
            createBubble();
            drawPolyline();
        }

        /**
         * isAllowed returns true, so the result comes from isIconVisible for this item's iconId.
         */
        public boolean shouldBeVisible() {
            return isIconVisible(info.iconId) && isAllowed();
        }

        /**
         * 删除图层。
         */
        public void release() {
            // The polyline is removed first. The bubble reference is cleared only when a
            // BubbleManager is available; otherwise it is kept so a later call can still remove
            // it.
            removePolyline();
            removeBubble();
        }

        /**
         * Only a change in visibility updates the bubble and asks the map to render again. If the
         * cast to DidiMapExt fails, the exception is caught after the bubble has already changed.
         */
        public void refreshVisible() {
            if (bubble != null) {
                boolean isVisible = bubble.isVisible();
                boolean isVisibleNow = shouldBeVisible();
                if (isVisible != isVisibleNow) {
                    bubble.setVisible(isVisibleNow);
                    try {
                        ((DidiMapExt) getDidiMap()).requestRender();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public void refreshPolyline() {
            // Traffic-event segments are not rebuilt on a route refresh.
            if (isTrafficEvent) {
                return;
            }
            removePolyline();
            drawPolyline();
        }

        /**
         * onScaleChange passes its scale check in here. That flag shows or hides the segment, and
         * then the bubble's visibility is checked again.
         */
        public void updateNightMode(boolean isDayMode) {
            if (polyline != null) {
                polyline.setVisible(isDayMode);
            }
            refreshVisible();
        }

        public void setNightMode(boolean nightMode) {
            if (this.nightMode == nightMode) {
                return;
            }
            this.nightMode = nightMode;
            // Only non-traffic-event items redraw their segment with the new mode's color.
            if (!isTrafficEvent) {
                removePolyline();
                drawPolyline();
            }
            // The bubble keeps its id and position. Its show info and overlay rect are rebuilt for
            // the new mode and then pushed to the manager.
            if (bubble != null) {
                BubbleManager bubbleManager = getBubbleManager();
                if (bubbleManager != null) {
                    bubble.setShowInfo("out_route_traffic_event_icon|" + this.nightMode);
                    bubble.updateOverlayRect(buildOverlayRect());
                    bubbleManager.updateBubble(bubble);
                }
            }
        }

        /**
         * Returns true only for iconType 9 through 12. createBubble passes the result to
         * setGeoAngle.
         */
        public final boolean isCarType() {
            int iconType = info.iconType;
            if (iconType == 9
                    || iconType == 10
                    || iconType == 11
                    || iconType == 12) {
                return true;
            }
            return false;
        }

        /**
         * Types missing from RouteAvoidDataCenter.iconZIndexMap get z-index 0.
         */
        public final int zIndexOf(int iconType) {
            if (RouteAvoidDataCenter.iconZIndexMap.containsKey(iconType)) {
                return RouteAvoidDataCenter.iconZIndexMap.get(iconType);
            } else {
                return 0;
            }
        }

        /**
         * Traffic events get a segment of width 15 at z-index 9. Other items get width 6 at
         * z-index 5, except explainType 3, which gets no segment at all. Without a map nothing is
         * added, and polyline stays null.
         */
        public final void drawPolyline() {
            if (isTrafficEvent
                    && !isAllowed()) {
                return;
            }
            com.didi.map.outer.model.PolylineOptions options = new com.didi.map.outer.model.PolylineOptions();
            options.addAll(info.geos);
            options.showArrow(false);
            options.clickable(false);
            if (this.isTrafficEvent) { // 交通事件使用Polyline描绘路段。
                options.roundCap(true);
                options.zIndex(9);
                options.color(Color.parseColor(colorOf(nightMode, true)));
                options.width(15.0f);
                options.showBorder(false);
            } else {
                // polyline stays null here, so later removals and visibility changes skip this
                // item.
                if (3 == info.explainType) {
                    return;
                }
                options.zIndex(5);
                options.roundCap(true);
                options.color(Color.parseColor(colorOf(nightMode, false)));
                options.width(6.0f);
                options.showBorder(false);
            }
            DidiMap didiMap = getDidiMap();
            if (didiMap != null) {
                polyline = didiMap.addPolyline(options);
            }
        }

        public final void removePolyline() {
            if (polyline != null) {
                polyline.remove();
                polyline = null;
            }
        }

        /**
         * Picks one of four colors from the traffic-event flag and the mode. For example, (false,
         * true) gives "#DAE0EB" and (true, false) gives "#AC3B49".
         */
        public final String colorOf(boolean nightMode, boolean trafficEvent) {
            if (trafficEvent) {
                if (nightMode) { // 交通事件颜色。
                    return "#313948";
                } else {
                    return "#DAE0EB"; // 灰色。
                }
            } else {
                if (nightMode) { // 道路提示颜色。
                    return "#AC3B49"; // 暗红。
                } else {
                    return "#FA7481"; // 粉色。
                }
            }
        }

        /**
         * The bubble field is set even when there is no manager to add it to, so later visibility
         * and mode updates act on a bubble that is not on the map. Type 16 also selects the
         * collision type, and visibility is decided once here through shouldBeVisible.
         */
        public final void createBubble() {
            LatLng latLng = new LatLng(info.iconPosition);
            bubble = new Bubble(latLng);
            bubble.setTag("out_route_traffic_event_icon");
            bubble.setShowInfo("out_route_traffic_event_icon|" + nightMode);
            bubble.position(info.iconPosition);
            bubble.setzIndex(zIndexOf(info.iconType));
            bubble.setType(16);
            bubble.setCollisionType(BubbleManager.getCollisionType(16));
            bubble.setPriority(0);
            bubble.setVisible(shouldBeVisible());
            bubble.setAngle((long) info.angle);
            bubble.setGeoAngle(isCarType());
            // buildOverlayRect reads bubble.getId(), so it can run only after the bubble exists.
            bubble.updateOverlayRect(buildOverlayRect());
            BubbleManager bubbleManager = getBubbleManager();
            if (bubbleManager != null) {
                bubbleManager.addBubble(bubble);
            }
        }

        public final Bubble.OverlayRect buildOverlayRect() {
            // Centers the icon on its position with anchors of 0.5 and sizes it with the loader's
            // icon constants. The resource paths carry the bubble id, the loader name, the
            // iconType and the current mode.
            Bubble.OverlayRect overlayRect = new Bubble.OverlayRect(bubble.getId());
            overlayRect.anchorX = 0.5f;
            overlayRect.anchorY = 0.5f;
            overlayRect.width = com.didi.map.base.bubble.outroute.OutRouteTrafficIconBitmapLoader.ICON_WIDTH;
            overlayRect.height = com.didi.map.base.bubble.outroute.OutRouteTrafficIconBitmapLoader.ICON_HEIGHT;
            // 使用专用的图标bitmap资源加载器。
            com.didi.map.base.bubble.outroute.OutRouteTrafficIconResourcePaths resourcePaths =
                    new com.didi.map.base.bubble.outroute.OutRouteTrafficIconResourcePaths(bubble.getId(), "OutRouteTrafficIconBitmapLoader", info.iconType);
            resourcePaths.setNight(nightMode);
            overlayRect.resourcePaths = resourcePaths;
            return overlayRect;
        }

        public final void removeBubble() {
            BubbleManager bubbleManager = getBubbleManager();
            if (bubbleManager != null && bubble != null) {
                bubbleManager.removeBubble(bubble.getId());
                bubble = null;
            }
        }

        public final void onClick() {
            // Items without a positive iconId cannot open details.
            if (info.iconId <= 0) {
                log("click-N-invalid iconId");
                return;
            }
            DidiMapExt didiMap = (DidiMapExt) getDidiMap();
            if (didiMap == null) {
                log("click-N-map=null");
                return;
            }
            // Every field of info is copied into the detail object. The click report is sent only
            // when a controller exists, just before the detail is shown.
            avoid.AvoidInfoController controller = didiMap.getAvoidInfoController();
            if (controller != null) {
                avoid.AvoidInfoDetail fence = new avoid.AvoidInfoDetail();
                fence.setIconId(info.iconId);
                fence.setIconType(info.iconType);
                fence.setAngle(info.angle);
                fence.setIconPosition(info.iconPosition);
                fence.setIconHint(info.iconHint);
                fence.setImgUrl(info.imgUrl);
                fence.setGeos(info.geos);
                fence.setLabelTitle(info.labelTitle);
                fence.setLabelDesc(info.labelDesc);
                fence.setLocDescription(info.locDescription);
                fence.setExplainType(info.explainType);
                log("click:" + fence);
                sendAvoidInfo(false, info);
                controller.showDetail(fence);
            }
        }
    }
}
