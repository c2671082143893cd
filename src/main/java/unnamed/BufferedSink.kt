/*
 * Declares a buffered output sink that is also a WritableByteChannel. Writes go into the sink's
 * buffer and are pushed on by emit, emitCompleteSegments or flush. Nearly every write returns
 * BufferedSink, so calls can be chained, for example writeUtf8(...).writeByte(...).emit().
 */
package unnamed

import okio.ByteString
import java.io.IOException
import java.nio.channels.WritableByteChannel
import okio.Source
import okio.Buffer

interface BufferedSink : Sink, WritableByteChannel {
    /** Returns this sink's buffer.  */
    @Deprecated("moved to val: use getBuffer() instead", level = DeprecationLevel.WARNING, replaceWith = ReplaceWith("buffer"))
    fun bufferLegacy(): Buffer

    /** Returns this sink's buffer.  */
    val buffer: Buffer

    @Throws(IOException::class)
    override fun flush()

    @Throws(IOException::class)
    fun emit(): BufferedSink

    /**
     * Like emit, returns the sink so it can end a chain of writes.
     */
    @Throws(IOException::class)
    fun emitCompleteSegments(): BufferedSink

    @Throws(IOException::class)
    fun writeUtf8(string: String): BufferedSink

    /**
     * Unlike the other writes, this returns a Long instead of the sink, so it cannot be chained.
     */
    @Throws(IOException::class)
    fun writeAll(source: Source): Long

    @Throws(IOException::class)
    fun write(source: ByteArray): BufferedSink

    /**
     * Writes byteCount bytes of source starting at index offset.
     */
    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink

    @Throws(IOException::class)
    fun writeByte(b: Int): BufferedSink

    @Throws(IOException::class)
    fun writeShort(s: Int): BufferedSink

    @Throws(IOException::class)
    fun writeInt(i: Int): BufferedSink

    @Throws(IOException::class)
    fun writeByteString(byteString: ByteString): BufferedSink

    @Throws(IOException::class)
    fun writeDecimalLong(v: Long): BufferedSink

    @Throws(IOException::class)
    fun writeHexadecimalLong(v: Long): BufferedSink
}
