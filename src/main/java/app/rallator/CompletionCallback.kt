/*
 * Callback with a single no-argument completion notification.
 */
package app.rallator

interface CompletionCallback {
    fun onComplete()
}
