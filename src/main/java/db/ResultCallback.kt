/*
 * Declares a PayloadSource callback whose onReceiveValue accepts a value of type T.
 */
package db

interface ResultCallback<T> : PayloadSource {
    fun onReceiveValue(value: T)
}
