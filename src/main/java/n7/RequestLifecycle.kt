package n7

import p7.ImageRequestHandler
import spi.ServiceProviderLoader

/** Pauses and resumes a wrapper's requests through the registered ImageRequestHandler. */
object RequestLifecycle {
    @JvmStatic
    fun pause(wrapper: RequestWrapper) {
        handler()?.detach(wrapper)
    }

    @JvmStatic
    fun resume(wrapper: RequestWrapper) {
        handler()?.attach(wrapper)
    }

    /**
     * Looked up on every call; with no registered handler, pause and resume do nothing.
     */
    private fun handler(): ImageRequestHandler? = ServiceProviderLoader.load(ImageRequestHandler::class.java).get()
}
