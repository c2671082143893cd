package unnamed

import okio.ByteString
import kotlin.jvm.JvmField

object Base64Constants {
    @JvmField
    val STANDARD_ALPHABET = ByteString.c("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data

    init {
        ByteString.c("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_")
    }
}
