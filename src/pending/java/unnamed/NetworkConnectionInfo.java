/*
 * Value object holding a network type and a mobile subtype, either of which may be null. It
 * provides field-by-field equality, a hash built from the same fields, and readable text.
 */
package unnamed;

public final class NetworkConnectionInfo extends ConnectionInfo {

    public final ConnectionNetworkType networkType;

    public final ConnectionMobileSubtype mobileSubtype;

    public NetworkConnectionInfo(ConnectionNetworkType networkType, ConnectionMobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal to itself without any field checks.
        if (obj == this) {
            return true;
        }
        if (obj instanceof ConnectionInfo) {
            ConnectionInfo other = (ConnectionInfo) obj;
            ConnectionNetworkType type = this.networkType;
            // Null-safe comparison: two null types match, but a null never matches a non-null
            // type. The subtype check below follows the same rule.
            if (type != null ? type.equals(((NetworkConnectionInfo) other).networkType) : ((NetworkConnectionInfo) other).networkType == null) {
                ConnectionMobileSubtype subtype = this.mobileSubtype;
                if (subtype == null) {
                    if (((NetworkConnectionInfo) other).mobileSubtype == null) {
                        return true;
                    }
                } else if (subtype.equals(((NetworkConnectionInfo) other).mobileSubtype)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ConnectionNetworkType type = this.networkType;
        // hash = ((typeHash ^ 1000003) * 1000003) ^ subtypeHash. With both fields null this is
        // 1000003 * 1000003, which wraps silently in int arithmetic. Null fields count as 0,
        // consistent with equals.
        int hashCode = ((type == null ? 0 : type.hashCode()) ^ 1000003) * 1000003;
        ConnectionMobileSubtype subtype = this.mobileSubtype;
        return hashCode ^ (subtype != null ? subtype.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Null fields print as "null" through string concatenation.
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
