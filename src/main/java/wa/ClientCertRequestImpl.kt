/*
 * Adapts a platform ClientCertRequest to the ClientCertRequestWrapper interface by forwarding each
 * call to the wrapped request, which may be null. With no request, every action does nothing and
 * every getter returns null, except getPort, which returns -1. getPayload hands back the platform
 * object itself so callers can reach it directly.
 */
package wa

import android.os.Build
import android.webkit.ClientCertRequest
import androidx.annotation.RequiresApi
import db.ClientCertRequestWrapper
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * Implementation for native [android.webkit.ClientCertRequest]
 *
 * @param request instance being wrapped
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ClientCertRequestImpl(private val request: ClientCertRequest?) : ClientCertRequestWrapper {

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun cancel() {
        request?.cancel()
    }

    override fun getKeyTypes(): Array<String>? {
        return request?.keyTypes
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getPrincipals(): Array<Principal>? {
        return request?.principals
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun provide(privateKey: PrivateKey?, chain: Array<out X509Certificate>?) {
        // Answers the request with the given key and certificate chain, passing both through
        // unchecked, nulls included.
        request?.proceed(privateKey, chain)
    }

    override fun getPayload(): Any? {
        return request
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getHost(): String? {
        return request?.host
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getPort(): Int {
        // Returns -1 when no request is wrapped, since the Int result cannot be null.
        return request?.port ?: -1
    }

    // Continues without a client certificate
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun proceed() {
        request?.ignore()
    }
}
