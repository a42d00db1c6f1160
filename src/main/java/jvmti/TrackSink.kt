/*
 * Declares a sink that receives an event key with its map of details.
 */
package jvmti

interface TrackSink {
    fun send(key: String, info: Map<String, Any>)
}
