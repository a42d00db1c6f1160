// Stand-in for the maker's network SDK (rabbit): the link between the app chain and the network chain of a client; it
// passes the request on.
package com.didiglobal.rabbit.interceptor;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class DivideInterceptor implements Interceptor {
    public DivideInterceptor(OkHttpClient client, List<Interceptor> networkInterceptors) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
