package db

/**
 * Receives one value of type T through onReceiveValue.
 */
interface ResultCallback<T> : WebMessage {
    fun onReceiveValue(value: T)
}
