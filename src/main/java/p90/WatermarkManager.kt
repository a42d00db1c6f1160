/*
 * Connects the Watermark library to the app's session, device, city, account and passport
 * singletons. init(application) gives Watermark an anonymous WatermarkConfig. Each of its getters
 * calls the singleton's instance() when it is invoked, so the config reports current values
 * instead of ones captured at init time. The no-argument init only calls Watermark.setup.
 */
package p90

import android.app.Application
import b70.WatermarkConfig
import com.didi.sdk.business.api.AccountInfo
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.business.api.DeviceInfo
import com.didi.sdk.business.api.UserSession
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.hybrid.model.HybridModel
import com.didi.sdk.foundation.hybrid.view.HybridView
import com.didi.sdk.foundation.passport.Passport
import x60.Watermark
import java.util.HashMap
import kotlin.jvm.JvmStatic

object WatermarkManager {
    const val APOLLO_KEY = "driver_watermark_enable"

    /**
     * This is a getter, not a stored value, so the URL is resolved through NetRequestManager on
     * every read, including each call to getApiUrl.
     */
    val API_URL get() = NetRequestManager.resolveUrl("api/driver/watermark/getImage")

    @JvmStatic
    fun init() {
        Watermark.setup()
    }

    @JvmStatic
    fun init(application: Application) {
        Watermark.init(object : WatermarkConfig {
            override fun getApplication(): Application {
                return application
            }

            override fun getToken(): String? {
                return UserSession.instance().token
            }

            override fun getPlatformType(): Int {
                // Falls back to 2 when the platform type is missing or not numeric
                return DeviceInfo.instance().platformType?.toIntOrNull() ?: 2
            }

            override fun getCityId(): String? {
                return CityManager.instance().cityId
            }

            override fun getApolloKey(): String {
                return APOLLO_KEY
            }

            override fun getUserId(): String? {
                return AccountInfo.instance().userId
            }

            // No extra headers are supplied from this side.
            override fun getExtraHeaders(): HashMap<String, Any>? {
                return null
            }

            override fun getAuthToken(): String? {
                return Passport.instance().authToken
            }

            // A HybridView reports its model's URL, or an empty string when the model or its url
            // is null. Any other container reports its simple class name, so a MainActivity
            // instance gives "MainActivity".
            override fun getPageName(container: Any): String {
                if (container is HybridView) {
                    val hybridModel: HybridModel? = container.getHybridModel()
                    return hybridModel?.url ?: ""
                }
                return container.javaClass.simpleName
            }

            override fun getApiUrl(): String {
                return API_URL
            }

            override fun getVersionName(): String {
                return DeviceInfo.instance().versionName
            }
        })
    }
}
