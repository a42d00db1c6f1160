// Stand-in for the maker's network SDK (rabbit): one of its fixed chain links (LastNetInterceptorShort); it passes the request on.
package com.didiglobal.rabbit.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LastNetInterceptorShort implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
