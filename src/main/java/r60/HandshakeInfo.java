package r60;

import okhttp3.Handshake;

/** The TLS version and cipher a connection agreed on. */
public class HandshakeInfo {
    public final String tlsVersion;
    public final String cipherSuite;

    public HandshakeInfo(Handshake handshake) {
        // Java names are stored, e.g. "TLSv1.3", not the enum values.
        this.tlsVersion = handshake.tlsVersion().javaName();
        this.cipherSuite = handshake.cipherSuite().javaName();
    }
}
