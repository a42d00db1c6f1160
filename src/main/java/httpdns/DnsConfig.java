package httpdns;

import com.didi.sdk.foundation.net.NetRequestManager;

import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Class information of HTTPDNS.
 */
public class DnsConfig {
    /**
     * Public fields with no checks; any of them may be null.
     */
    public String uid;

    public String requestHttpDnsUrl;

    public List<String> hostNames;

    public String apolloName;

    public List<String> blackHosts;

    /** The client the DNS requests go through. */
    public OkHttpClient httpClient = new OkHttpClient();

    /** The resolve endpoint: requestHttpDnsUrl, or "d" under the base-URL setting when unset. */
    public String getServerUrl() {
        return requestHttpDnsUrl != null ? requestHttpDnsUrl : NetRequestManager.resolveUrl("d");
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}
