/*
 * Resolves a host name through InetAddress.getAllByName and returns all the addresses it gives, in
 * its order, as a list.
 */
package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

/**
 * The Dns that asks the platform resolver (InetAddress.getAllByName).
 */
class SystemDns : Dns {
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            // A NullPointerException from the lookup becomes an UnknownHostException with the
            // original as its cause, so callers handle one exception type.
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply { initCause(e) }
        }
    }
}
