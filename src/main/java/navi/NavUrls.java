/*
 * Holds the navigation service endpoints as mutable static strings, each built by joining a base
 * URL to a fixed path. Static initialisers run in source order, so the static block can swap
 * baseUrl and dolphinBaseUrl for test values before the endpoint fields below it are built.
 * switchEnv picks the environment and calls applyUrls or resetUrls, which rebuild only the
 * baseUrl-derived endpoints. Neither method rebuilds the dolphinBaseUrl-derived fields or the V2
 * and V4 enlarge URLs, so those keep their class-initialisation values.
 */
package navi;

import com.didi.hawaii.log.HWLog;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.constant.UrlEnv;

public class NavUrls {

    /**
     * -------------- 域名开始 ---------------
     */
    public static final String altApiBaseUrl = "https://api-alt.example";
    public static String trafficRenderBaseUrl = "https://traffic-render.example";

    public static final String defaultApiBaseUrl = "https://nav-api.example";
    public static String dolphinBaseUrl = "https://route-service.example";
    /**
     * Starts at the default API host; the static block below may replace it before any endpoint
     * field reads it.
     */
    public static String baseUrl = defaultApiBaseUrl;

    /**
     * -------------- 域名结束 ---------------
     */
    public static String orderRoutePath = "/navi/v1/driver/orderroute/";
    public static boolean isHuaXiaoZhu = true;

    static {
        // 测试环境切换
        if (ApolloHawaii.isUseTestUrl()) {
            // In test mode an empty configured address selects the fixed test host for both bases.
            // Otherwise the configured address is used as is for both, whether or not it begins
            // with https.
            String testUrlIP = ApolloHawaii.getTestUrlIP();

            if ("".equals(testUrlIP)) {
                baseUrl = "https://test-api.example";
                dolphinBaseUrl = "https://test-api.example";
            } else {
                if (testUrlIP.startsWith("https")) {
                    baseUrl = ApolloHawaii.getTestUrlIP();
                    dolphinBaseUrl = ApolloHawaii.getTestUrlIP();
                } else {
                    baseUrl = ApolloHawaii.getTestUrlIP();
                    dolphinBaseUrl = ApolloHawaii.getTestUrlIP();
                }
            }
        }
    }


    /**
     * Declared after the static block, so it picks up the test base URL when test mode is on; a
     * field placed above the block would capture the default instead.
     */
    public static String DiDiDrawLineRequesturl = baseUrl + "/navi/drawline/";

    // Route相关数据
    public static String DidiDriverRouteRequestUrl = baseUrl + orderRoutePath; // 司机订单线路
    public static String DidiSameRouteRequestUrl = baseUrl + "/navi/v1/driver/orderroute/consistency/"; // 司机订单线路一致性
    public static String DidiPassengerRouteRequestUrl = baseUrl + "/navi/v1/passenger/orderroute/"; // 乘客订单线路

    // 路况
    public static String DidiPassengerTrafficUrl = baseUrl + "/navi/v1/traffic/";
    public static String DidiDolphinTrafficUrl = dolphinBaseUrl + "/navi/v2/traffic";
    public static String DidiRouteUrl = baseUrl + "/navi/v1/driver/didiroute/";
    public static String DidiPassengerRouteUrl = baseUrl + "/navi/v1/route/";
    public static String DidiSelfDriveUrl = baseUrl + "/map/navi/";
    public static String DidiSelfDriveForHotMapUrl = baseUrl + "/navi/v1/driver/order/didiroute/";
    // 图片放大
    public static String DiDiVecEnlargeUrl = baseUrl + "/v1/DynamicEnLargePic";

    public static String DiDiDolphinUrl = dolphinBaseUrl + "/navi/v2/selfdriving";

    /**
     * enlargePicUrl always uses defaultApiBaseUrl, so this address ignores both test mode and
     * switchEnv.
     */
    public static String DiDiNewVecEnlargeUrl = enlargePicUrl();

    public static String DiDiNewVecEnlargeUrlV2 = "https://nav-api.example/map/crossmap";
    /**
     * Final, so it is computed once at class initialisation from the baseUrl that the static block
     * left in place.
     */
    public static final String DiDiNewVecEnlargeUrlV4 = enlargePicMixUrl();


    public static String DiDiDolphinUrlForBasic = dolphinBaseUrl + "/navi/v2/selfdriving/routeview";


    //司机侧
    public static String DiDi_Driver_DolphinUrl = dolphinBaseUrl + "/navi/v2/driver/selfdriving";
    public static String DiDi_Driver_DolphinUrlForBasic = dolphinBaseUrl + "/navi/v2/driver/selfdriving/routeview";

    // 路况
    public static String Didi_Driver_DolphinTrafficUrl = dolphinBaseUrl + "/navi/v2/driver/traffic";

    /**
     * trafficTileUrl returns a fixed address, so rebuilding this field never changes its value.
     */
    public static String TrafficMapUrl = trafficTileUrl();

    public static void logNavUrl(String s) {
        // Every message is logged under the tag NavUrls.
        HWLog.log("NavUrls", s);
    }

    public static void resetUrls() {
        // Rebuilds the baseUrl-derived endpoints from whatever baseUrl holds now, so callers must
        // set baseUrl first, as the KE_QI branch of switchEnv does.
        DiDiDrawLineRequesturl = baseUrl + "/navi/drawline/";
        DidiDriverRouteRequestUrl = baseUrl + "/navi/v1/driver/orderroute/";
        DidiSameRouteRequestUrl = baseUrl + "/navi/v1/driver/orderroute/consistency/";
        DidiPassengerRouteUrl = baseUrl + "/navi/v1/route/";
        DidiPassengerRouteRequestUrl = baseUrl + "/navi/v1/passenger/orderroute/";
        DidiPassengerTrafficUrl = baseUrl + "/navi/v1/traffic/";
        DidiRouteUrl = baseUrl + "/navi/v1/driver/didiroute/";
        DidiSelfDriveForHotMapUrl = baseUrl + "/navi/v1/driver/order/didiroute/";
        DidiSelfDriveUrl = baseUrl + "/map/navi/";
        DiDiVecEnlargeUrl = baseUrl + "/v1/DynamicEnLargePic";


        DiDiNewVecEnlargeUrl = enlargePicUrl();


        TrafficMapUrl = trafficTileUrl();
    }

    public static String enlargePicUrl() {
        return defaultApiBaseUrl + "/map/enlargepic";
    }

    public static String enlargePicMixUrl() {
        // Controlled by its own test switch, separate from isUseTestUrl; otherwise it follows the
        // current baseUrl.
        if (ApolloHawaii.isUseTestUrlEnlargeV4()) {
            return "https://test-api.example/navi/v1/driver/enlargepicmix";
        }
        return baseUrl + "/navi/v1/driver/enlargepicmix";
    }

    public static String trafficTileUrl() {
        return "https://traffic-render.example/dynamic/tile2";
    }

    /**
     * 按环境重建接口地址，测试环境配置优先
     */
    public static void applyUrls(boolean ishuaxiaozhu) {

        // 测试环境切换
        if (ApolloHawaii.isUseTestUrl()) {
            // Test mode repeats the static block's choice of base URLs and leaves isHuaXiaoZhu
            // unchanged.
            String testUrlIP = ApolloHawaii.getTestUrlIP();

            if ("".equals(testUrlIP)) {
                baseUrl = "https://test-api.example";
                dolphinBaseUrl = "https://test-api.example";
            } else {
                if (testUrlIP.startsWith("https")) {
                    baseUrl = ApolloHawaii.getTestUrlIP();
                    dolphinBaseUrl = ApolloHawaii.getTestUrlIP();
                } else {
                    baseUrl = ApolloHawaii.getTestUrlIP();
                    dolphinBaseUrl = ApolloHawaii.getTestUrlIP();
                }
            }
        } else {

            // Outside test mode both branches set the same base URL, so the argument changes only
            // isHuaXiaoZhu.
            if (ishuaxiaozhu) {
                baseUrl = "https://nav-api.example";
                isHuaXiaoZhu = true;
            } else {
                baseUrl = "https://nav-api.example";
                isHuaXiaoZhu = false;
            }
        }
        // Same rebuild list as resetUrls, run after the base URL has been chosen.
        DiDiDrawLineRequesturl = baseUrl + "/navi/drawline/";
        DidiDriverRouteRequestUrl = baseUrl + "/navi/v1/driver/orderroute/";
        DidiSameRouteRequestUrl = baseUrl + "/navi/v1/driver/orderroute/consistency/";
        DidiPassengerRouteUrl = baseUrl + "/navi/v1/route/";
        DidiPassengerRouteRequestUrl = baseUrl + "/navi/v1/passenger/orderroute/";
        DidiPassengerTrafficUrl = baseUrl + "/navi/v1/traffic/";
        DidiRouteUrl = baseUrl + "/navi/v1/driver/didiroute/";
        DidiSelfDriveForHotMapUrl = baseUrl + "/navi/v1/driver/order/didiroute/";
        DidiSelfDriveUrl = baseUrl + "/map/navi/";
        DiDiVecEnlargeUrl = baseUrl + "/v1/DynamicEnLargePic";

        DiDiNewVecEnlargeUrl = enlargePicUrl();


        TrafficMapUrl = trafficTileUrl();
    }

    public static void switchEnv(final UrlEnv navUrlEnv) {
        // The environment is logged first. Any value other than the three handled here, including
        // null, changes nothing after logging.
        logNavUrl("switchNavUrl:" + navUrlEnv);
        if (UrlEnv.HUA_XIAO_ZHU == navUrlEnv) {
            applyUrls(true);
        } else if (UrlEnv.HONG_HU == navUrlEnv) {
            applyUrls(false);
        } else if (UrlEnv.KE_QI == navUrlEnv) {
            // This branch skips the test-mode check, so it uses the alternate host even when a
            // test URL is configured.
            baseUrl = "https://api-alt.example";
            isHuaXiaoZhu = false;
            resetUrls();
        }
    }

}
