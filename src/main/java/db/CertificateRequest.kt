/*
 * Declares a PayloadSource request exposing host, port, key types and principals, answered by
 * cancel, proceed, or provide with a key and chain.
 */
package db

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

interface CertificateRequest : PayloadSource {

    val keyTypes: Array<String?>?
    val host: String?
    val port: Int
    val principals: Array<Principal?>?

    fun cancel()
    fun provide(privateKey: PrivateKey?, chain: Array<X509Certificate?>?)
    fun proceed()

}
