package y4;

/**
 * 事件监听接口,用于获取事件信息
 */
public interface MapEventListener {


    /**
     * Values that can be passed as the type argument of onEvent.
     */
    int Type_Personal = 1;

    int Type_Dynamic = 2;

    /**
     * 事件回调
     *
     * @param type 事件类型
     * @param msg  事件数据
     */
    void onEvent(int type, String msg);
}
