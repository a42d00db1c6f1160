package kotlinx.coroutines

/** The dispatcher the carpool requests are sent from: the IO pool. */
object e_2 {
    /**
     * JvmStatic, so Java callers reach it without the object instance.
     */
    @JvmStatic
    fun hundredtwentyninexkrqqixb(): CoroutineDispatcher = Dispatchers.IO
}
