/*
 * Reuses GetRequestHandler's behaviour unchanged, adding no members of its own.
 */
package com.didi.sdk.foundation.net.core

class SimpleGetRequestHandler : GetRequestHandler()
