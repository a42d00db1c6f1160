/*
 * Builds a SecurityCall from a SecurityCallEntity, with each implementation choosing how.
 */
package app.rallator

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity

interface SecurityCallProvider {

    fun create(securityCallEntity: SecurityCallEntity) : SecurityCall
}
