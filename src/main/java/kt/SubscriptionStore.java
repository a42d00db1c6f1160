/*
 * Keys message listeners by subscriber object, with per-type lookup, a registration check and
 * boolean-returning removal.
 */
package kt;

import com.didi.sdk.messagecenter.model.PushMessage;

import ot.MessageListener;

public interface SubscriptionStore {

    void register(Object subscriber, MessageListener listener);


    boolean isSubscribed(Object subscriber, Class<? extends PushMessage> messageClass);


    @Deprecated
    boolean isRegistered(Object subscriber);

    boolean remove(Object subscriber);

}
