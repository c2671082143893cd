package unnamed

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * The internal constructor keeps subclasses inside this module.
 */
abstract class CertificateChecker internal constructor() {
  /**
   * Checks the `chain` certificates presented for `hostname` and returns the verified chain.
   * Throws [SSLPeerUnverifiedException] if the check fails.
   */
  @Throws(SSLPeerUnverifiedException::class)
  abstract fun cleanCertificates(chain: List<Certificate>, hostname: String): List<Certificate>
}
