package jh

/** Settings of the AI assistant. */
object AiAssistantConfig {
    /**
     * A fixed count, not read from any remote setting.
     */
    private const val HISTORY_MAX_NUM = 20

    /** How many past dialogue messages a history fetch asks for. */
    @JvmStatic
    fun getHistoryMaxNum(): Int = HISTORY_MAX_NUM
}
