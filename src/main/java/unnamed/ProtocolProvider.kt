/*
 * Single-method interface that supplies an OkHttp Protocol to its callers.
 */
package unnamed

import okhttp3.Protocol

interface ProtocolProvider {
    fun getProtocol(): Protocol
}
