/*
 * Declares a buffered byte source that is both an okio Source and an NIO ReadableByteChannel, so
 * one object can be read as primitives, strings, byte arrays or byte strings. It can also be read
 * through an InputStream or a peeked view. Most reads are declared to throw IOException.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset
import okio.ByteString
import okio.Buffer
import okio.Source
import okio.Options

interface BufferedSource : Source, ReadableByteChannel {
    val buffer: Buffer

    /**
     * Kept beside the buffer property only as a deprecated function, and the replacement
     * expression sends callers to that property.
     */
    @Deprecated(
        message = "moved to val: use getBuffer() instead",
        replaceWith = ReplaceWith(expression = "buffer"),
        level = DeprecationLevel.WARNING
    )
    fun buffer(): Buffer

    fun inputStream(): InputStream

    @Throws(IOException::class)
    fun exhausted(): Boolean

    /**
     * Unlike request, which answers with a Boolean, require has no result, so a shortfall can only
     * surface as an exception.
     */
    @Throws(IOException::class)
    fun require(byteCount: Long)


    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean

    @Throws(IOException::class)
    fun readByte(): Byte

    @Throws(IOException::class)
    fun readShort(): Short

    @Throws(IOException::class)
    fun readInt(): Int

    @Throws(IOException::class)
    fun readLong(): Long

    @Throws(IOException::class)
    fun readByteString(): ByteString

    @Throws(IOException::class)
    fun readString(charset: Charset): String

    @Throws(IOException::class)
    fun readUtf8LineStrict(): String

    @Throws(IOException::class)
    fun readUtf8LineStrict(limit: Long): String

    @Throws(IOException::class)
    fun readByteArray(): ByteArray

    @Throws(IOException::class)
    fun readByteArray(byteCount: Long): ByteArray

    @Throws(IOException::class)
    fun readFully(sink: ByteArray)

    @Throws(IOException::class)
    fun skip(byteCount: Long)

    @Throws(IOException::class)
    fun readFully(sink: Buffer, byteCount: Long)

    /**
     * Sink resolves within this package, because okio.Sink is not among the imports.
     */
    @Throws(IOException::class)
    fun readAll(sink: Sink): Long

    @Throws(IOException::class)
    fun readDecimalLong(): Long

    @Throws(IOException::class)
    fun indexOfElement(targetBytes: ByteString): Long

    fun peek(): BufferedSource

    @Throws(IOException::class)
    fun select(options: Options): Int

    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteString
}
