package uj0

/** Marks a declaration of the qj0 type hierarchy. */
@Retention(AnnotationRetention.BINARY)
annotation class DeclarationMarker
