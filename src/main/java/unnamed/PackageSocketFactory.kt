package unnamed

import javax.net.ssl.SSLSocket

class PackageSocketFactory(
    @JvmField val packagePrefix: String
) : LazySocketAdapter.SocketAdapterFactory {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        val name = sslSocket.javaClass.name
        // The trailing dot keeps prefix a.b from matching classes in package a.bc.
        return name.startsWith("$packagePrefix.")
    }

    override fun buildSocketAdapter(sslSocket: SSLSocket): SocketTlsAdapter {
        var c: Class<*>? = sslSocket.javaClass
        val originalClass = c
        // Match by simple name up the superclass chain, so subclasses still resolve.
        while (c != null && c.simpleName != "OpenSSLSocketImpl") {
            c = c.superclass
        }
        if (c == null) {
            throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $originalClass")
        }
        return SocketAdapters(c)
    }
}
