// Stand-in for the maker's network SDK (rabbit): wraps each chain link so the SDK can watch it; the wrapper calls the link.
package com.didiglobal.rabbit.interceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class WrapInterceptor implements Interceptor {
    public final Interceptor delegate;

    public WrapInterceptor(Interceptor delegate) {
        this.delegate = delegate;
    }

    public static List<Interceptor> wrap(List<Interceptor> interceptors) {
        List<Interceptor> wrapped = new ArrayList<>();
        for (Interceptor i : interceptors) {
            wrapped.add(i instanceof WrapInterceptor ? i : new WrapInterceptor(i));
        }
        return wrapped;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
