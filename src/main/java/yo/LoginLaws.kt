/*
 * Passes the given law list unchanged to the login facade's configuration API through a static
 * entry point.
 */
package yo

import com.didi.unifylogin.api.ILoginConfigApi
import com.didi.unifylogin.api.OneLoginFacade

class LoginLaws {

    companion object {

        @JvmStatic
        fun updateLaws(laws: List<ILoginConfigApi.Law>) {
            OneLoginFacade.getConfigApi().setLaws(laws)
        }
    }
}
