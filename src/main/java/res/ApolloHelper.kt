/*
 * Reads toggles and experiment parameters from Apollo by key. Each call fetches the toggle afresh,
 * so no state is kept between calls.
 */
package res

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IExperiment
import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.apollo.sdk.jsbridge.IJson
import org.json.JSONObject

object ApolloHelper {

    /**
     * Returns an empty object when the toggle has no experiment,
     * otherwise the experiment's "params" entry (may be null).
     */
    fun getParams(apolloKey: String?): JSONObject? {
        val toggle: IToggle = Apollo.getToggle(apolloKey)
        val json: IJson? = toggle.getExperiment()
        return if (json == null) JSONObject() else json.toJsonObject().optJSONObject("params")
    }

    fun <T : Any> getValue(
        switchKey: String,
        key: String,
        defaultValue: T
    ): T {
        val toggle: IToggle = Apollo.getToggle(switchKey)
        // With no experiment, the caller's default comes back directly; otherwise getParam gets
        // the same default for a missing key.
        val params: IExperiment = toggle.getExperiment() ?: return defaultValue
        val value: T = params.getParam(key, defaultValue)
        return value
    }

    fun isSwitchOn(switchKey: String): Boolean {
        val toggle: IToggle = Apollo.getToggle(switchKey)
        // allow() decides the switch on its own, without looking at any experiment.
        return toggle.allow()
    }
}
