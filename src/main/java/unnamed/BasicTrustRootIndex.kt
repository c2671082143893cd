/*
 * Indexes CA certificates by subject name and finds the one whose public key verifies a given
 * certificate's signature; the map is built once in init and drives lookup, equality and hashing.
 */
package unnamed

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class BasicTrustRootIndex(vararg caCerts: X509Certificate) : CertificateSelector {
    @JvmField
    val trustedCertsByIssuer: Map<X500Principal, Set<X509Certificate>>

    init {
        val map = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()
        for (caCert in caCerts) {
            val subjectX500Principal = caCert.subjectX500Principal
            // CAs that share a subject name land in one set, so an identical certificate added
            // twice is kept once.
            val trustedCerts = map.getOrPut(subjectX500Principal) { mutableSetOf() }
            trustedCerts.add(caCert)
        }
        trustedCertsByIssuer = map
    }

    override fun findTrustedCertificate(cert: X509Certificate): X509Certificate? {
        val trustedCerts = trustedCertsByIssuer[cert.issuerX500Principal]
        if (trustedCerts != null) {
            for (trustedCert in trustedCerts) {
                try {
                    // A signature mismatch throws, is swallowed, and the next candidate is tried;
                    // null results when none verify.
                    cert.verify(trustedCert.publicKey)
                    return trustedCert
                } catch (e: Exception) {
                }
            }
        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        return other === this || other is BasicTrustRootIndex &&
                other.trustedCertsByIssuer == trustedCertsByIssuer
    }

    override fun hashCode(): Int = trustedCertsByIssuer.hashCode()
}
