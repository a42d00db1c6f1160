package x;

/**
 * 地图组件的标记接口
 */
public interface MapComponent {
}
