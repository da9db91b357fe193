/*
 * Holds a client configuration whose defaults are all set in the no-argument constructor. These
 * include redirect-following and two extra flags on, shared default authenticator and cache
 * objects, the platform default socket factory, shared default lists, and 10000 for each timeout.
 * Only the three timeouts and certificateChainCleaner are non-final.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.net.SocketFactory;

public final class HttpClient {
    /**
     * The constructor never sets this field, so it stays null until assigned.
     */
    public SpanBuilder certificateChainCleaner;
    public final AppUpdateHelper routeDatabase = new AppUpdateHelper(5);
    /**
     * Both handler lists start empty and are final, so callers add to them rather than replace
     * them.
     */
    public final ArrayList handlers = new ArrayList<>();
    public final ArrayList networkHandlers = new ArrayList<>();
    public final UnknownFieldExceptionKt connectionPool;
    public final boolean followRedirects;
    public final boolean followSslRedirects;
    public final Canvas2 authenticator;
    public final boolean defaultFlag;
    public final boolean secondaryFlag;
    public final Canvas2 cacheControl;
    public final NodeSetters proxySelector;
    public final Canvas2 fallbackAuthenticator;
    public final SocketFactory socketFactory;
    public final List certificatePinner;
    public final List optionList;
    public final ClientVerifier verifier;
    public final ClientPolicy policy;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;

    public HttpClient() {
        TimeZone timeZone = TimeZoneDefaults.DEFAULT;
        this.connectionPool = new UnknownFieldExceptionKt(21);
        this.followRedirects = true;
        this.followSslRedirects = true;
        this.authenticator = Canvas2.DEFAULT;
        this.defaultFlag = true;
        this.secondaryFlag = true;
        this.cacheControl = Canvas2.EMPTY;
        this.proxySelector = DefaultNodeSetters.INSTANCE;
        // Reads the authenticator assigned above, so both fields hold Canvas2.DEFAULT. This line
        // must stay after that assignment.
        this.fallbackAuthenticator = this.authenticator;
        SocketFactoryHolder holder = SocketFactoryHolder.Companion;
        SocketFactory socketFactory = SocketFactory.getDefault();
        this.socketFactory = socketFactory;
        this.certificatePinner = HttpClientDefaults.PINNERS;
        this.optionList = HttpClientDefaults.OPTIONS;
        this.verifier = ClientVerifier.INSTANCE;
        this.policy = ClientPolicy.DEFAULT;
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
    }
}
