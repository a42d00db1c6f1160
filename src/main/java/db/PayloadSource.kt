/*
 * Exposes one read-only payload value of any type, possibly null.
 */
package db

interface PayloadSource {

    val payload: Any?
}
