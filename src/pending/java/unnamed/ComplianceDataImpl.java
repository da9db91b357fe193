/*
 * Value type for compliance data whose only varying part is a privacy context. The product id
 * origin is always IdOrigin.EVENT_OVERRIDE, so equality, hashing and text depend on privacyContext
 * alone plus that constant.
 */
package unnamed;

public final class ComplianceDataImpl extends ComplianceBase {
    public final PrivacyContextInfo privacyContext;

    public ComplianceDataImpl(PrivacyContextInfo privacyContext) {
        IdOrigin origin = IdOrigin.EVENT_OVERRIDE;
        this.privacyContext = privacyContext;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ComplianceBase) {
            PrivacyContextInfo own = this.privacyContext;
            PrivacyContextInfo others = ((ComplianceDataImpl) ((ComplianceBase) obj)).privacyContext;
            if (own.equals(others)) {
                IdOrigin origin = IdOrigin.EVENT_OVERRIDE;
                if (origin.equals(origin)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the context hash h into the constant origin hash as (h ^ 1000003) * 1000003, then
        // XORs in EVENT_OVERRIDE's hash, so equal contexts give equal hashes.
        return ((this.privacyContext.hashCode() ^ 1000003) * 1000003) ^ IdOrigin.EVENT_OVERRIDE.hashCode();
    }

    @Override
    public final String toString() {
        return "ComplianceData{privacyContext=" + this.privacyContext + ", productIdOrigin=" + IdOrigin.EVENT_OVERRIDE + "}";
    }
}
