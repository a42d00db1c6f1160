/*
 * Runs a block against a closeable resource and closes the resource afterwards, even when the
 * block throws, so the block's exception stays the primary one.
 */
package yj0

typealias AutoCloseable = java.lang.AutoCloseable

inline fun <T : AutoCloseable?, R> T.useResource(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        closeFinally(exception)
    }
}

fun createAutoCloseable(closeAction: () -> Unit): AutoCloseable = object : AutoCloseable {
    override fun close() {
        closeAction()
    }
}

@PublishedApi
internal fun AutoCloseable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
