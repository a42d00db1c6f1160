package jalnovel

/**
 * State of the jalnovel recorder; work waiting for it to finish runs when it stops.
 */
object JalnoVelAudioRecorder {

    @Volatile
    private var recording = false
    private val pending = mutableListOf<() -> Unit>()

    @JvmStatic
    fun isRecording(): Boolean = recording

    @JvmStatic
    fun onStart() {
        recording = true
    }

    @JvmStatic
    fun onFinish() {
        // Clearing the flag under the same lock as the drain means a task is either queued here or
        // run by its caller, never lost.
        val tasks = synchronized(pending) {
            recording = false
            pending.toList().also { pending.clear() }
        }
        tasks.forEach { it() }
    }

    /** Runs [task] once the current recording ends, at once when none is running. */
    @JvmStatic
    fun runAfterFinished(task: () -> Unit) {
        val queued = synchronized(pending) { recording.also { if (it) pending.add(task) } }
        if (!queued) {
            task()
        }
    }
}
