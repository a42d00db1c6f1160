package app.rallator

/** One security call in progress; it reports once when it has finished. */
interface SecurityCall {
    /**
     * The callback is called once, when the call has finished.
     */
    fun start(callback: CompletionCallback)
}
