/*
 * Collects string event codes for steps of the Shannon SDK flow, from entering and initializing
 * through capture, confirmation and upload to quitting. It also reports any one of them through
 * EventReporter. Callers pass one of these constants to report, and the class keeps no state.
 */
package shannon;

import com.didi.safety.god.http.EventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 *  Shannon sdk打点事件
 */
public class ShannonEvents {

    //启动sdk成功
    public static final String SHANNON_ENTER_SDK_SUCCESS     = "101001";
    //启动sdk失败
    public static final String SHANNON_ENTER_SDK_FAILED      = "101002";

    //初始化sdk
    public static final String SHANNON_SDK_INIT              = "101010";

    //出现引导页
    public static final String SHANNON_GUIDE_PAGE_SHOW        = "101012";

    //开始拍照
    public static final String SHANNON_START_CAPTURE        = "101013";

    //进入真正的拍照界面
    public static final String SHANNON_START_REAL_CAPTURE   = "101020";

    //拍照界面点击拍照按钮
    public static final String SHANNON_CLICK_CAPTURE_BUTTON  = "101021";
    //拍照界面点击拍照引导
    public static final String SHANNON_CLICK_CAPTURE_GUIDE = "101022";

    //其他用户行为事件
    public static final String SHANNON_TORCH_BUTTON_CLICKED  = "101023";
    /**
     * Belongs to the same other-user-action group as the torch code above.
     */
    public static final String SHANNON_VOLUME_BUTTON_CLICKED = "101024";

    //确认证件照展示
    public static final String SHANNON_CONFIRM_PAGE_SHOWED = "101030";
    //点击提交
    public static final String SHANNON_UPLOAD_SUBMT_CLICKED = "101032";
    //上传成功
    public static final String SHANNON_UPLOAD_SUCCESS = "101033";

    //卡面校验页面
     public static final String SHANNON_CARD_CHECK_ACCESSED  = "101034";

    //加水印失败
    public static final String SHANNON_ADD_WATERMARK_FAILED = "101051";

    //放大
    public static final String SHANNON_ZOOM_IN_CICKED      = "101036";
    //error
    public static final String SHANNON_ERROR_REPORTED       = "101037";

    //退出sdk
    public static final String SHANNON_QUIT_SDK            = "101040";
    //点击重新拍照
     public static final String SHANNON_RECAPTURE_CLICKED   = "101041";
    //点击取消
     public static final String SHANNON_QUIT_SDK_CANCEL_CLICKED = "101042";

    /**
     * Each call builds a fresh map holding only the eventid key set to the given code, so nothing
     * is shared between reports; a null code is stored in the map unchanged.
     */
    public static void report(String eventId){
        Map<String, Object> params = new HashMap<>();
        params.put("eventid", eventId);
        EventReporter.report(params);
    }

}
