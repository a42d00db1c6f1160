/*
 * Builds HomeMsg objects for the home screen and hands each one to MsgCenter.pushMsg, acting as
 * the HomeMsgHandler provider. Pushed payment requests are converted by HomeMsg.fromPayReq. Simple
 * messages carry only a disappear strategy that names another message id. Detailed messages carry
 * title, text and an action button, and expire one hour after the server push time. The two
 * interface send methods forward to the public push methods.
 */
package serviceimpl;

import com.didi.sdk.business.api.HomeMsgHandler;
import com.didi.sdk.business.api.ServerTime;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;

import msgcenter.MsgCenter;
import spi.ProvidedService;

@ProvidedService(HomeMsgHandler.class)
public class HomeMsgPusher implements HomeMsgHandler {
    @Override
    public void onPushMessage(Object message) {
        // Push payloads of any other type are ignored.
        if (message instanceof DriverMsgPayReq) {
            pushDriverPayMsg(message);
        }
    }

    /**
     * The message makes the message targetMsgId disappear.
     */
    public final void pushSimpleMsg(String id, int type, int subType, String targetMsgId) {
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = id;
        msg.mMsgType = type;
        msg.mMsgSubType = subType;
        HomeMsg.DisappearStrategy disappearStrategy = new HomeMsg.DisappearStrategy();
        msg.mDisappearStrategy = disappearStrategy;
        // The disappear type value is passed through as given.
        disappearStrategy.mDisappearType = 1;
        // Names the already shown message this one removes; no title or text is set on it.
        disappearStrategy.mDisappearMsgId = targetMsgId;
        MsgCenter.pushMsg(msg);
    }

    public final void pushDetailedMsg(String id, int type, int subType, String title, String text, String source,
                                      String btnText, String btnUrl, boolean isNativeBtnUrl) {
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = id;
        msg.mMsgType = type;
        msg.mMsgSubType = subType;
        msg.mTitle = title;
        msg.mText = text;
        msg.mSource = source;
        // The title doubles as the statistics content.
        msg.mStatisticsContent = title;
        // Uses the server clock in seconds, so expiry does not depend on the device clock.
        msg.mPushTimeInSeconds = ServerTime.getInstance().getServerClock().getSeconds();
        // Expires one hour later, e.g. pushed at 1000 s it disappears at 4600 s.
        msg.mDisappearTime = msg.mPushTimeInSeconds + 60 * 60;
        HomeMsg.ActionButton button = new HomeMsg.ActionButton();
        msg.mActionButton = button;
        button.mType = isNativeBtnUrl ? PortalConst.TYPE_NATIVE : PortalConst.TYPE_WEB;
        button.mText = btnText;
        button.mUrl = btnUrl;
        // Portal and button share one URL, so both open the same target.
        msg.mPortalUrl = btnUrl;
        msg.mPortalType = isNativeBtnUrl ? PortalConst.TYPE_NATIVE : PortalConst.TYPE_WEB;
        MsgCenter.pushMsg(msg);
    }

    @Override
    public void sendSimpleMsg(String id, int type, int subType, String targetMsgId) {
        pushSimpleMsg(id, type, subType, targetMsgId);
    }

    @Override
    public void sendDetailedMsg(String id, int type, int subType, String title, String text, String source,
                                String btnText, String btnUrl, boolean isNativeBtnUrl) {
        pushDetailedMsg(id, type, subType, title, text, source, btnText, btnUrl, isNativeBtnUrl);
    }

    public final void pushDriverPayMsg(Object obj) {
        // The cast relies on onPushMessage having checked the type; a null conversion result is
        // dropped instead of pushed.
        HomeMsg msg = HomeMsg.fromPayReq((DriverMsgPayReq) obj);
        if (msg != null) {
            MsgCenter.pushMsg(msg);
        }
    }

    /**
     * Button and portal type codes written into HomeMsg by pushDetailedMsg.
     */
    private interface PortalConst {
        int TYPE_WEB = 10;
        int TYPE_NATIVE = 18;
    }
}
