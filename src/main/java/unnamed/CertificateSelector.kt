/*
 * Declares one lookup that maps a server-proposed certificate to a trusted certificate, or to null
 * when none is chosen.
 */
package unnamed

import java.security.cert.X509Certificate

interface CertificateSelector {
    fun findTrustedCertificate(serverProposedCertificate: X509Certificate): X509Certificate?
}
