package baselistener

/** A listener of values of type T. */
interface BaseListener<T>
