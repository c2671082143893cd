package unnamed

import okio.ByteString

object ByteStringConstants {
    /**
     * Exposed as a plain static field to Java callers.
     */
    @JvmField
    val HEX_PREFIX = ByteString.Companion.b("000000ffff")
}
