/*
 * Service interface that builds an assistant service from a context, service name and extras.
 */
package b6;

import android.content.Context;
import android.os.Bundle;

@annotation.SpiInterface
public interface ServiceFactory {

    com.didi.map.sdk.assistant.orange.AssistantService create(Context context, String service, Bundle extra);
}
