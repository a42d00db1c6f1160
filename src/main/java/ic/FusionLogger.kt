package ic

/** Where FusionLog writes its lines. */
fun interface FusionLogger {
    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun log(message: String)
}
