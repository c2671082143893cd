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
        // The trailing dot keeps prefix a.b from matching classes in package a.bc.
        return name.startsWith("$packagePrefix.")
    }

    override fun create(sslSocket: SSLSocket): SocketAdapter {
        var c: Class<*>? = sslSocket.javaClass
        val originalClass = c
        // Match by simple name up the superclass chain, so subclasses still resolve.
        while (c != null && c.simpleName != "OpenSSLSocketImpl") {
            c = c.superclass
        }
        if (c == null) {
            throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $originalClass")
        }
        return AndroidSocketAdapter(c as Class<in SSLSocket>)
    }
}
