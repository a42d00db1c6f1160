/*
 * Holds mutable static map defaults that any code may reassign at runtime.
 */
package y4;

public class MapConfig {

    /**
     * 地图最优视野范围开关
     */
    public static boolean BEST_BOUND_SWITCH = true;

    /**
     * 手势操作后地图缩放动画的开始延迟
     */
    public static int ZOOM_AMIN_START_DELAY_AFTERGESTURE = 15000;
}
