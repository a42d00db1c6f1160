/*
 * Describes a push-message bus: a Subscriber obtained per lifecycle owner or object is chained
 * through ofType and convertWith, and consume ends the chain.
 */
package kt;

import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.messagecenter.model.PushMessage;

public interface LifecycleMessageBus {

    interface Subscriber {

        Subscriber ofType(Class<? extends PushMessage> clazz);

        Subscriber convertWith(MessageConverter converter);

        void consume(MessageConsumer consumer);

    }

    Subscriber forLifecycle(LifecycleOwner lifecycleOwner);

    Subscriber subscriberFor(Object subscriber);

    void subscribe(Object subscriber, Class<? extends PushMessage> clazz);

    void release(Object subscriber);

}
