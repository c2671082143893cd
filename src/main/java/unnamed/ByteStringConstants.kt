/*
 * Holds one shared byte constant, built once by decoding a hex string.
 */
package unnamed

import okio.ByteString
import okio.ByteString.Companion.decodeHex

object ByteStringConstants {
    @JvmField
    val HEX_PREFIX = "000000ffff".decodeHex()
}
