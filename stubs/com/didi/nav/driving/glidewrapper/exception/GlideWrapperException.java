// Stand-in for the maker's Glide-wrapper SDK: the failure handed to zenvoro.LoadListener.onException.
package com.didi.nav.driving.glidewrapper.exception;

public class GlideWrapperException extends Exception {
}
