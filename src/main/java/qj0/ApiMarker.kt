package qj0

/** Marks the public API types of this package. */
@Retention(AnnotationRetention.BINARY)
annotation class ApiMarker
