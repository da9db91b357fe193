/*
 * Adapts TLS sockets from the Bouncy Castle JSSE provider. A static check records once whether
 * that provider's class can be found. configureTls writes the encoded application-protocol list
 * into the socket's parameters when supportsSocket accepts the socket. getSelectedProtocol reads
 * the chosen protocol back and turns an empty answer into null.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BouncyCastlePlatform implements IncompatibleJenkinsException {

    public static final PlatformHelper sharedInstance = new PlatformHelper();
    /**
     * Set once in the static block and reported by isBouncyCastleAvailable.
     */
    public static final boolean bouncyCastleAvailable;

    static {
        boolean available = false;
        try {
            // Passing false for initialize only checks that the class is present, without running
            // its static setup; when it is absent, available stays false.
            Class.forName(
                    "org.bouncycastle.jsse.provider.BouncyCastleJsseProvider",
                    false,
                    CoroutineBuildersKt.class.getClassLoader());
            available = true;
        } catch (ClassNotFoundException e) {
        }

        bouncyCastleAvailable = available;
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String hostname, List protocols, TlsOptions tlsOptions) {
        // A null protocol list throws NullPointerException here, before any socket work.
        protocols.getClass();
        if (this.supportsSocket(sslSocket)) {
            BCSSLSocket bcSocket = (BCSSLSocket) sslSocket;
            BCSSLParameters parameters = bcSocket.getParameters();
            ProtocolNames protocolNames = ProtocolNames.INSTANCE;
            // BCSSLParameters takes an array, so the encoded list is copied into a String[] before
            // it is set.
            List encoded = ProtocolList.encode(protocols);
            String[] protocolArray = (String[]) encoded.toArray(new String[0]);
            parameters.setApplicationProtocols(protocolArray);
            bcSocket.setParameters(parameters);
        }

    }

    @Override
    public boolean supportsSocket(SSLSocket sslSocket) {
        return false;
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        // The cast is unconditional, so callers must pass a Bouncy Castle socket. Null and empty
        // both give null, e.g. "" -> null and "h2" -> "h2".
        String protocol = ((BCSSLSocket) socket).getApplicationProtocol();
        boolean missing;
        if (protocol != null && !protocol.equals("")) {
            missing = false;
        } else {
            missing = true;
        }

        String result;
        if (missing) {
            result = null;
        } else {
            result = protocol;
        }

        return result;
    }

    @Override
    public boolean isBouncyCastleAvailable() {
        return bouncyCastleAvailable;
    }

}
