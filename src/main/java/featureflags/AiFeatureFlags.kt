package featureflags

import com.didichuxing.apollo.sdk.Apollo

/** AI-assistant switches, read from Apollo at each call. */
class AiFeatureFlags private constructor() {

    /** Apollo toggle [FEATURE_TOGGLE]; off when the settings don't name it. */
    val isFeatureEnabled: Boolean
        get() = Apollo.getToggle(FEATURE_TOGGLE).allow()

    /**
     * The toggle is read at each access, so a remote change applies at the next read.
     */
    companion object {
        const val FEATURE_TOGGLE = "ai_assistant_feature"

        // The only instance. The constructor is private.
        private val INSTANCE = AiFeatureFlags()

        @JvmStatic
        fun getInstance(): AiFeatureFlags = INSTANCE
    }
}
