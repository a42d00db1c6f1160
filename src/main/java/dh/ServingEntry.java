/*
 * Declares how the serving flow is switched and started: setVisible toggles it, and startServing
 * runs it for a context, a scene, a trip id and a ug id.
 */
package dh;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ServingEntry {

    /**
     * 场景类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SceneType {
        /**
         * 来自订单详情进入
         */
        int SCENE_HISTORY_DETAIL = 1;

        /**
         * 来自完单页进入
         */
        int SCENE_TRIP_END = 2;

        /**
         * Scene value 3. SceneType has source retention, so a plain int is not checked against
         * these values at runtime.
         */
        int SCENE_CANCELED_BY_PASSENGER = 3;
    }

    /**
     * 秘书开关
     */
    void setVisible(boolean open);

    /**
     * 触发当前秘书服务流程
     *
     * @param scene   场景类型
     * @param tripId  活跃单id
     */
    void startServing(Context context, @ServingEntry.SceneType int scene, String tripId, String ugId);

    String PARAMS_MSG = "params_msg";
    String SCENE = "params_scene";
}
