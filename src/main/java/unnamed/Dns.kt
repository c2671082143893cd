package unnamed

import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.jvm.JvmField

/**
 * Resolves host names to IP addresses.
 */
interface Dns {
    /**
     * Returns the IP addresses of `hostname`.
     */
    @Throws(UnknownHostException::class)
    fun lookup(hostname: String): List<InetAddress>

    /**
     * SYSTEM is created once and shared by every caller through the interface.
     */
    companion object {
        /** The default [Dns] implementation. */
        @JvmField
        val SYSTEM: Dns = SystemDns()
    }
}
