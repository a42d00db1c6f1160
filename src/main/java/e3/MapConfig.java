/*
 * Mutable map settings whose constructor defaults scale to 18, startDist to 50 and openStartView
 * to true.
 */
package e3;

/**
 * 地图配置项
 */

public class MapConfig {
    /* 地图 */
    public float scale;
    public int startDist;
    public boolean openStartView;

    public MapConfig() {
        this.openStartView = true;
        this.startDist = 50;
        this.scale = 18f;
    }
}
