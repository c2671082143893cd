/*
 * Handles the Android side of TLS setup. It keeps the socket adapters that support TLS extensions
 * and sends protocol configuration and selection to the first adapter that accepts a given socket.
 * It also builds a certificate chain cleaner and answers cleartext checks from the system network
 * security policy.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

class AndroidPlatform : BasePlatform() {
    /**
     * List order sets priority. The platform adapter is tried first, but only on a Dalvik VM at
     * API 29 or higher. Adapters whose supportsTlsExtensions() is false are dropped once, when the
     * platform is constructed.
     */
    val adapters =
        listOfNotNull(
            if ("Dalvik" == System.getProperty("java.vm.name") && Build.VERSION.SDK_INT >= 29) Android10SocketAdapter() else null,
            DeferredSocketAdapter(SocketAdapters.factory),
            DeferredSocketAdapter(BouncyCastleAdapters.factory),
            DeferredSocketAdapter(ConscryptAdapters.factory)
        ).filter { it.supportsTlsExtensions() }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChecker {
        // X509TrustManagerExtensions throws IllegalArgumentException for unsupported trust manager
        // types; in that case the base cleaner is used instead.
        val extensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            null
        }

        return if (extensions != null) CertificateChainCleaner(trustManager, extensions) else super.buildCertificateChainCleaner(trustManager)
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // If no adapter accepts the socket, nothing is configured and no error is raised;
        // selectProtocol then returns null.
        adapters.firstOrNull { it.isSupported(sslSocket) }?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun selectProtocol(sslSocket: SSLSocket): String? =
        adapters.firstOrNull { it.isSupported(sslSocket) }?.getSelectedProtocol(sslSocket)

    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        val isSupported = isAndroid && Build.VERSION.SDK_INT >= 29
    }
}
