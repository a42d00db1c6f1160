package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the maker's RPC SDK: an argument sent in the request body under this name (the
 * call becomes a POST).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface BodyParameter {
    String value();
}
