/*
 * Abstracts TLS setup on an SSLSocket: support checks, configuring extensions with a hostname and
 * protocols, and reading the selected protocol, which may be null.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

interface SocketTlsAdapter {
    fun isSupported(sslSocket: SSLSocket): Boolean
    fun supportsTlsExtensions(): Boolean
    fun getSelectedProtocol(sslSocket: SSLSocket): String?
    fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
