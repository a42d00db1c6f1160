package db

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * A client-certificate request in getter form, as the platform wrappers implement it; answered by
 * provide, proceed (no certificate) or cancel. CertificateRequest holds the same members as
 * properties, which a function override cannot meet.
 */
interface ClientCertRequestWrapper {
    /**
     * One of cancel, proceed or provide answers the request.
     */
    fun cancel()

    fun getKeyTypes(): Array<String>?

    fun getPrincipals(): Array<Principal>?

    fun provide(privateKey: PrivateKey?, chain: Array<out X509Certificate>?)

    /**
     * Any? lets each implementor hand back its own payload object.
     */
    fun getPayload(): Any?

    fun getHost(): String?

    fun getPort(): Int

    fun proceed()
}
