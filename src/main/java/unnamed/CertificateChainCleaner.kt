/*
 * Validates a server certificate chain for a hostname through the platform trust manager
 * extensions and returns the chain they report back, turning any trust failure into an SSL
 * peer-unverified error.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class CertificateChainCleaner(private val trustManager: X509TrustManager,
                              private val x509TrustManagerExtensions: X509TrustManagerExtensions) : CertificateChecker() {
    override fun cleanCertificates(chain: List<Certificate>, hostname: String): List<Certificate> {
        return try {
            // Unchecked cast: every entry is assumed to be an X509 certificate, because the
            // platform check takes an X509 array.
            val list = chain as List<X509Certificate>
            x509TrustManagerExtensions.checkServerTrusted(list.toTypedArray() , "RSA", hostname)

        } catch (ce: CertificateException) {
            // Rewrapped so callers get SSLPeerUnverifiedException, with the original exception
            // kept as the cause.
            val e = SSLPeerUnverifiedException(ce.message)
            e.initCause(ce)
            throw e
        }

    }

    /**
     * Equality and hash both use only the identity of the trust manager; the extensions object is
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        return other is CertificateChainCleaner &&
                other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
