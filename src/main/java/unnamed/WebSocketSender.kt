/*
 * Outgoing side of a websocket: send text, or close with a code and optional reason, each
 * returning a Boolean.
 */
package unnamed

interface WebSocketSender {
    fun send(text: String): Boolean

    fun close(code: Int, reason: String?): Boolean
}
