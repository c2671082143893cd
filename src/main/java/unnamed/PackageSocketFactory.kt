/*
 * Matches SSL sockets whose class lies under a given package, and wraps each one in an Android
 * socket adapter built on its nearest OpenSSLSocketImpl ancestor class.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.platform.android.AndroidSocketAdapter

class PackageSocketFactory(
    @JvmField val packagePrefix: String
) : DeferredSocketAdapter.Factory {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        val name = sslSocket.javaClass.name
        // The trailing dot keeps a prefix such as a.b from matching a class in package a.bc.
        return name.startsWith("$packagePrefix.")
    }

    override fun create(sslSocket: SSLSocket): SocketAdapter {
        var possibleClass: Class<*>? = sslSocket.javaClass
        val originalClass = possibleClass
        // Walks up from the socket's own class; reaching null means no class in the chain has that
        // simple name.
        while (possibleClass != null && possibleClass.simpleName != "OpenSSLSocketImpl") {
            possibleClass = possibleClass.superclass
        }
        if (possibleClass == null) {
            throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $originalClass")
        }
        return AndroidSocketAdapter(possibleClass as Class<in SSLSocket>)
    }
}
