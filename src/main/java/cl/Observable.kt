/*
 * A generic contract for reading a nullable value of type T and for registering or unregistering
 * observers.
 */
package cl

interface Observable<T> {

    /**
     * The return type is T?, so an implementation may report no value even when T itself is
     * non-null.
     */
    fun getValue(): T?

    fun addObserver(observer: Observer)
    fun removeObserver(observer: Observer)

}
