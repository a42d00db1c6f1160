package httpdns;

import java.util.List;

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
}
