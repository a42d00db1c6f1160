package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the maker's RPC SDK: the QueryParameter mark of a service interface, method or argument.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface QueryParameter {
    String value();
}
