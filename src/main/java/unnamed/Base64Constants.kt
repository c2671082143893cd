/*
 * Holds the standard Base64 alphabet (letters, digits, '+' and '/') as UTF-8 bytes, exposed
 * through @JvmField as a static Java field.
 */
package unnamed

import okio.ByteString
import kotlin.jvm.JvmField
import okio.ByteString.Companion.encodeUtf8

object Base64Constants {
    @JvmField
    val STANDARD_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()

    init {
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8()
    }
}
