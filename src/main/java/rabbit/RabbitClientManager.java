/*
 * Keeps one process-wide OkHttp setup. init stores a RabbitConfig once and builds the default
 * client from it. convert rebuilds another client with the same chain, sharing the default
 * client's dispatcher and connection pool. Both paths go through buildClient, which wraps the
 * caller's interceptors with the library's own, swaps in the configured DNS and a monitoring
 * listener factory, and writes the final interceptor lists into the built client by reflection.
 * init must run before getDefaultClient or convert.
 */
package rabbit;

import androidx.annotation.NonNull;

import com.didiglobal.rabbit.huc.HucStreamHandlerFactory;
import com.didiglobal.rabbit.interceptor.DivideInterceptor;
import com.didiglobal.rabbit.interceptor.FirstInterceptor;
import com.didiglobal.rabbit.interceptor.HeaderInterceptor;
import com.didiglobal.rabbit.interceptor.LastNetInterceptorShort;
import com.didiglobal.rabbit.interceptor.WrapInterceptor;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import rabbitconfig.RabbitConfig;

import q60.MonitoringEventListener;

import rabbitutil.Preconditions;
import rabbitutil.ReflectUtils;

/**
 * 统一管理OkHttpClient实例
 *
 */
public class RabbitClientManager {

    public static final RabbitClientManager instance = new RabbitClientManager();

    public OkHttpClient defaultClient;
    public RabbitConfig config;

    public synchronized OkHttpClient getDefaultClient() {
        // Checks that init has set config; defaultClient is assigned only inside init.
        Preconditions.checkNotNull(config, "Rabbit还未初始化！");
        return defaultClient;
    }

    public synchronized RabbitClientManager init(RabbitConfig newConfig) {
        Objects.requireNonNull(newConfig);
        // A second init throws, and config is never reset, so init can succeed only once per
        // process.
        if (config != null) {
            throw new RuntimeException("Rabbit 不能重复初始化！");
        }
        config = newConfig;
        defaultClient = buildClient(new OkHttpClient(), newConfig, true);
        if (!newConfig.hucConfig().carouselData()) {
            // The JDK lets URL.setURLStreamHandlerFactory be called only once per JVM. Here it
            // installs HucStreamHandlerFactory for java.net.URL connections when carouselData is
            // false.
            URL.setURLStreamHandlerFactory(new HucStreamHandlerFactory());
        }
        return this;
    }

    public synchronized OkHttpClient convert(OkHttpClient client) {
        return convertClient(client, false);
    }

    public final OkHttpClient buildClient(OkHttpClient client, @NonNull RabbitConfig rabbitConfig, boolean init) {
        // A client already holding FirstInterceptor or WrapInterceptor came out of this method,
        // and converting it again is refused.
        for (Interceptor interceptor : client.interceptors()) {
            if (interceptor instanceof FirstInterceptor || interceptor instanceof WrapInterceptor) {
                throw new IllegalArgumentException("不能二次转换client！");
            }
        }
        List<Interceptor> interceptors = rabbitConfig.interceptorConfig().interceptors();
        List<Interceptor> networkInterceptors = rabbitConfig.interceptorConfig().networkInterceptors();
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        if (networkInterceptors == null) {
            networkInterceptors = new ArrayList<>();
        }
        // The application chain runs in this order: FirstInterceptor, the configured interceptors,
        // the client's own, a DivideInterceptor built from the original client and the configured
        // network interceptors, then the optional extra one. The network chain runs the client's
        // own, then the configured ones, then HeaderInterceptor and finally
        // LastNetInterceptorShort.
        List<Interceptor> newInterceptors = new ArrayList<>();
        newInterceptors.add(new FirstInterceptor());
        newInterceptors.addAll(interceptors);
        newInterceptors.addAll(client.interceptors());
        newInterceptors.add(new DivideInterceptor(client, networkInterceptors));
        if (rabbitConfig.extraInterceptor() != null) {
            newInterceptors.add(rabbitConfig.extraInterceptor());
        }
        List<Interceptor> newNetworkInterceptors = new ArrayList<>(client.networkInterceptors());
        newNetworkInterceptors.addAll(networkInterceptors);
        newNetworkInterceptors.add(new HeaderInterceptor());
        newNetworkInterceptors.add(new LastNetInterceptorShort());
        OkHttpClient.Builder builder1 = client.newBuilder();
        // The recording factory wraps the client's existing event listener factory.
        MonitoringEventListener.RecordingFactory factory = new MonitoringEventListener.RecordingFactory(
                client.eventListenerFactory()
        );
        // A custom DNS on the client is kept; only Dns.SYSTEM is replaced by the configured one.
        // When converting, the dispatcher and pool come from defaultClient, so converted clients
        // share its request limits and pooled connections.
        OkHttpClient.Builder builder = builder1.
                dns(client.dns() == Dns.SYSTEM ? rabbitConfig.dns() : client.dns()).
                dispatcher(init ? client.dispatcher() : defaultClient.dispatcher()).
                connectionPool((init ? client : defaultClient).connectionPool()).
                eventListenerFactory(factory);
        OkHttpClient httpClient = builder.build();

        // 通过反射替换已构建client的拦截器列表
        ReflectUtils.setField("interceptors", httpClient, Collections.unmodifiableList(WrapInterceptor.wrap(newInterceptors)));
        ReflectUtils.setField("networkInterceptors", httpClient, Collections.unmodifiableList(WrapInterceptor.wrap(newNetworkInterceptors)));

        // defaultClient is null only while init builds it, so these limits land on the default
        // dispatcher, which converted clients then share.
        if (defaultClient == null) {
            // 默认限制
            httpClient.dispatcher().setMaxRequests(256);
            httpClient.dispatcher().setMaxRequestsPerHost(32);
        }
        return httpClient;
    }

    @NonNull
    public synchronized RabbitConfig getConfig() {
        // Returns RabbitConfig.NONE before init, never null.
        return config == null ? RabbitConfig.NONE : config;
    }

    public synchronized OkHttpClient convertClient(OkHttpClient client, boolean buildConfig) {
        Objects.requireNonNull(client);
        Preconditions.checkNotNull(config, "Rabbit还未初始化！");
        return buildClient(client, config, false);
    }
}
