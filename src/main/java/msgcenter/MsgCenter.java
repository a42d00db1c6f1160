package msgcenter;

import com.didi.sdk.business.api.ServerTime;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The home page's messages by id; a message with disappear type 1 takes its target away. */
public final class MsgCenter {
    /**
     * LinkedHashMap keeps push order; a re-pushed id keeps its first place but holds the new
     * message.
     */
    private static final Map<String, HomeMsg> MESSAGES = new LinkedHashMap<>();

    private MsgCenter() {
    }

    public static synchronized void pushMsg(HomeMsg msg) {
        HomeMsg.DisappearStrategy strategy = msg.mDisappearStrategy;
        // Type 1 removes the named message before this one is stored, so a strategy naming its own
        // id still leaves this one in.
        if (strategy != null && strategy.mDisappearType == 1 && strategy.mDisappearMsgId != null) {
            MESSAGES.remove(strategy.mDisappearMsgId);
        }
        MESSAGES.put(msg.mMsgId, msg);
    }

    /** The messages not yet expired by server time, in push order. */
    public static synchronized List<HomeMsg> getMessages() {
        long now = ServerTime.getInstance().getServerClock().getSeconds();
        List<HomeMsg> result = new ArrayList<>();
        for (HomeMsg msg : MESSAGES.values()) {
            // 0 means the message never expires; times are compared in server seconds, not the
            // device clock.
            if (msg.mDisappearTime == 0 || msg.mDisappearTime > now) {
                result.add(msg);
            }
        }
        return result;
    }
}
