/*
 * Callback that receives one push message of subtype T.
 */
package kt;

import com.didi.sdk.messagecenter.model.PushMessage;

public interface MessageConsumer<T extends PushMessage> {
    void consume(T message);
}
