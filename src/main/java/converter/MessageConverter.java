package converter;

import com.didi.aoe.model.Message;

/**
 * Turns an engine message into the bytes it carries.
 */
public class MessageConverter {
    public byte[] toBytes(Message message) {
        // A null message gives null, not an empty array.
        return message == null ? null : message.getData();
    }
}
