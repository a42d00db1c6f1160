package kt;

import com.didi.sdk.messagecenter.model.PushMessage;

/**
 * Turns one push message type into another before it reaches a consumer.
 */
public interface MessageConverter<I extends PushMessage, O extends PushMessage> {
    O convert(I input);
}
