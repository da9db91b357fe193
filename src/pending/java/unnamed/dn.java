/*
 * Builds a verified certificate chain for a host. Starting from the first presented certificate,
 * it repeatedly asks the trust store for an issuer of the newest chain entry, and otherwise
 * searches the remaining presented certificates for one that signs it. It returns once a trusted
 * certificate that signs itself is appended. It throws SSLPeerUnverifiedException after nine
 * steps, or when no signer is found and no trusted issuer was met. Equality and hashing depend
 * only on the trust store.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class dn extends vs1 {
    public final TrustRootLookup trustedStore;

    public dn(TrustRootLookup trustedStore) {
        this.trustedStore = trustedStore;
    }

    /**
     * Returns true only when signing's subject equals toSign's issuer, signing's basic constraints
     * allow at least signingDepth certificates below it, and the signature verifies with signing's
     * public key. A non-CA certificate reports -1, so it fails even at depth 0, and any
     * verification error gives false.
     */
    public static boolean signs(X509Certificate toSign, X509Certificate signing, int signingDepth) {
        if (!EqualityUtils.areEqual(toSign.getIssuerDN(), signing.getSubjectDN())) {
            return false;
        }
        if (signing.getBasicConstraints() < signingDepth) {
            return false;
        }
        try {
            toSign.verify(signing.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return (other instanceof dn) && EqualityUtils.areEqual(((dn) other).trustedStore, this.trustedStore);
    }

    @Override
    public final List g(String hostname, List certificates) {
        try {
            // getClass serves as a null check, so a null list or hostname throws
            // NullPointerException; an empty list throws NoSuchElementException at removeFirst.
            certificates.getClass();
            hostname.getClass();
            ArrayDeque arrayDeque = new ArrayDeque(certificates);
            ArrayList arrayList = new ArrayList();
            Object firstCert = arrayDeque.removeFirst();
            firstCert.getClass();
            arrayList.add(firstCert);
            boolean foundTrustedRoot = false;
            int i = 0;
            while (true) {
                // Nine steps are allowed (i from 0 to 8), and the tenth attempt throws.
                if (i >= 9) {
                    throw new SSLPeerUnverifiedException("Certificate chain too long: " + arrayList);
                }
                Object lastCert = arrayList.get(arrayList.size() - 1);
                lastCert.getClass();
                X509Certificate cert = (X509Certificate) lastCert;
                X509Certificate trustedRoot = trustedStore.findIssuer(cert);
                if (trustedRoot != null) {
                    // A leaf that is itself the trusted root is not added a second time.
                    if (arrayList.size() > 1 || !cert.equals(trustedRoot)) {
                        arrayList.add(trustedRoot);
                    }
                    if (signs(trustedRoot, trustedRoot, arrayList.size() - 2)) {
                        return arrayList;
                    }
                    // A trusted issuer that is not self-signed is remembered while the chain keeps
                    // growing.
                    foundTrustedRoot = true;
                } else {
                    Iterator it = arrayDeque.iterator();
                    it.getClass();
                    boolean foundCandidate = false;
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object signingCert = it.next();
                        signingCert.getClass();
                        X509Certificate x509Certificate = (X509Certificate) signingCert;
                        if (signs(cert, x509Certificate, arrayList.size() - 1)) {
                            // Removing the match means each presented certificate joins the chain
                            // at most once.
                            it.remove();
                            arrayList.add(x509Certificate);
                            foundCandidate = true;
                            break;
                        }
                    }
                    if (!foundCandidate) {
                        // Once a trusted issuer has been met, a dead end returns the chain built
                        // so far instead of failing.
                        if (foundTrustedRoot) {
                            break;
                        }
                        throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + cert);
                    }
                }
                i++;
            }
            return arrayList;
        } catch (Throwable thrown) {
            // Rethrows the original exception unchanged, including checked ones such as
            // SSLPeerUnverifiedException.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int hashCode() {
        return this.trustedStore.hashCode();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
