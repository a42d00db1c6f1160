/*
 * Implements ConnectionHandler by forwarding each overridden property read and method call,
 * unchanged, to the wrapped delegate, reading values on every access rather than caching them.
 */
package db

import android.content.Context
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

class ContextConnectionHandler(
    private val delegate: ConnectionHandler,
    context: Context
) : ConnectionHandler {
    override val host: String?
        get() = delegate.host

    override val port: Int
        get() = delegate.port

    override val principals: Array<Principal?>?
        get() = delegate.principals

    override val keyTypes: Array<String?>?
        get() = delegate.keyTypes

    override val payload: Any?
        get() = delegate.payload

    override fun cancel() {
        delegate.cancel()
    }

    /**
     * The key and certificate chain are passed through as given, nulls included, so any validation
     * is left to the delegate.
     */
    override fun provide(key: PrivateKey?, certificates: Array<X509Certificate?>?) {
        delegate.provide(key, certificates)
    }

    override fun proceed() {
        delegate.proceed()
    }
}
