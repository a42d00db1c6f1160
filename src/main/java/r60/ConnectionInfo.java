/*
 * Holds what one connection was, built either from connect-end values or from an acquired
 * connection, and prints it as a small JSON object.
 */
package r60;

import java.net.InetAddress;
import java.net.Proxy;

import okhttp3.Connection;
import okhttp3.Protocol;

/** The connection a call used: proxy, protocol, remote address and whether it came from the pool. */
public class ConnectionInfo {
    public final Proxy proxy;
    public final Protocol protocol;
    public final InetAddress remoteAddress;
    public final boolean pooled;

    public ConnectionInfo(Proxy proxy, Protocol protocol, InetAddress remoteAddress) {
        this.proxy = proxy;
        this.protocol = protocol;
        this.remoteAddress = remoteAddress;
        // Built from connect-end values, which say nothing of pooling, so pooled is false.
        this.pooled = false;
    }

    public ConnectionInfo(Connection connection, boolean pooled) {
        this.proxy = connection.route().proxy();
        this.protocol = connection.protocol();
        this.remoteAddress = connection.route().socketAddress().getAddress();
        this.pooled = pooled;
    }

    @Override
    public String toString() {
        // A null address prints as an empty ip, e.g.
        // {"protocol":"http/1.1","ip":"","pooled":false}.
        return "{\"protocol\":\"" + protocol + "\",\"ip\":\""
                + (remoteAddress == null ? "" : remoteAddress.getHostAddress()) + "\",\"pooled\":" + pooled + "}";
    }
}
