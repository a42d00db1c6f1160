package presenter;

import com.didi.map.sdk.assistant.business.WakeupListener;

/** A page's wakeup listener as the simple presenter registers it. */
public interface SimpleVoiceListener extends WakeupListener {
}
