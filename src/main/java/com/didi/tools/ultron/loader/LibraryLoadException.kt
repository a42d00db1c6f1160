package com.didi.tools.ultron.loader

import androidx.annotation.RestrictTo

/**
 * Raised when libraries cannot be loaded
 *
 * @param library name of the library
 * @param message exception detail message
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class LibraryLoadException(library: String, message: String) :
    RuntimeException("Could not load '$library', $message")
