/*
 * Collects the settings the shared HTTP client is built from. Values are fixed at construction,
 * and null lists or DNS are replaced with defaults, so readers never meet a null there.
 */
package rabbitconfig;

import java.util.Collections;
import java.util.List;

import okhttp3.Dns;
import okhttp3.Interceptor;

/**
 * What the shared client is built with: the app's and the network's interceptors, one extra
 * interceptor, the DNS, and whether the HttpURLConnection hook stays off.
 */
public class RabbitConfig {
    /**
     * Defaults: no interceptors, no extra interceptor, the system DNS and hucOff true.
     */
    public static final RabbitConfig NONE = new RabbitConfig(null, null, null, Dns.SYSTEM, true);

    private final InterceptorConfig interceptorConfig;
    /**
     * May be null; unlike the DNS, it gets no default.
     */
    private final Interceptor extraInterceptor;
    private final Dns dns;
    private final HucConfig hucConfig;

    public RabbitConfig(List<Interceptor> interceptors, List<Interceptor> networkInterceptors,
                        Interceptor extraInterceptor, Dns dns, boolean hucOff) {
        this.interceptorConfig = new InterceptorConfig(interceptors, networkInterceptors);
        this.extraInterceptor = extraInterceptor;
        // A null DNS falls back to Dns.SYSTEM.
        this.dns = dns == null ? Dns.SYSTEM : dns;
        this.hucConfig = new HucConfig(hucOff);
    }

    public InterceptorConfig interceptorConfig() {
        return interceptorConfig;
    }

    public Interceptor extraInterceptor() {
        return extraInterceptor;
    }

    public Dns dns() {
        return dns;
    }

    public HucConfig hucConfig() {
        return hucConfig;
    }

    public static class InterceptorConfig {
        private final List<Interceptor> interceptors;
        private final List<Interceptor> networkInterceptors;

        InterceptorConfig(List<Interceptor> interceptors, List<Interceptor> networkInterceptors) {
            // Null lists become empty immutable lists; given lists are stored as passed, not
            // copied, so later changes to them show through.
            this.interceptors = interceptors == null ? Collections.emptyList() : interceptors;
            this.networkInterceptors = networkInterceptors == null ? Collections.emptyList() : networkInterceptors;
        }

        public List<Interceptor> interceptors() {
            return interceptors;
        }

        public List<Interceptor> networkInterceptors() {
            return networkInterceptors;
        }
    }

    public static class HucConfig {
        private final boolean off;

        HucConfig(boolean off) {
            this.off = off;
        }

        /** True keeps HttpURLConnection off the shared client. */
        public boolean carouselData() {
            // Returns the hucOff flag given to the RabbitConfig constructor; NONE returns true.
            return off;
        }
    }
}
