/*
 * Wraps a codec's request and response bodies so that byte counts are checked against the declared
 * lengths and each body reports its end at most once. Body sinks and sources call their own
 * complete, which leads into bodyComplete. bodyComplete records any failure through trackFailure,
 * fires the request or response failure event, and hands the outcome to the call's messageDone.
 * trackFailure also informs the finder and updates the shared connection's counters under its
 * lock, which decides when the connection stops taking new exchanges. Header reading and the
 * WebSocket hand-off use the connection the codec returns.
 */
package unnamed

import java.io.IOException
import java.net.ProtocolException
import java.net.Socket
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import okio.Buffer
import okhttp3.EventListener

/**
 * Transmits a request body and response body, reporting when each completes or fails.
 */
class Exchange(
  internal val call: CallTransmitter,
  private val eventListener: EventListener,
  private val finder: ExchangeFinder,
  private val codec: HttpCodec
) {
  /** True if the request body is duplex. */
  private var duplex = false

  /**
   * Captured once at construction; trackFailure and newWebSocketStreams ask the codec for the
   * connection again rather than reading this field.
   */
  private val connection: RealConnection=codec.getConnection()

  /**
   * The exception passes through the generic E so callers can write throw bodyComplete(...). With
   * e null no events fire, and only messageDone runs and supplies the result.
   */
  fun <E : IOException?> bodyComplete(
    bytesRead: Long,
    responseDone: Boolean,
    requestDone: Boolean,
    e: E
  ): E {
    // Failure bookkeeping runs first, before any listener event is fired.
    if (e != null) {
      trackFailure(e)
    }
    if (requestDone) {
      if (e != null) {
        eventListener.requestFailed(call, e)
      }
    }
    if (responseDone) {
      if (e != null) {
        eventListener.responseFailed(call, e)
      }
    }
    return call.messageDone(this, requestDone, responseDone, e)
  }

  @Throws(IOException::class)
  fun openRequestBody(request: HttpRequest, duplex: Boolean): Sink {
    this.duplex = duplex
    // The request must have a body. A contentLength of -1 means the length is unknown and turns
    // off the byte-count checks in RequestBodySink.
    val contentLength = request.body!!.contentLength()
    val rawRequestBody = codec.createRequestBody(request, contentLength)
    return RequestBodySink(rawRequestBody, contentLength)
  }

  fun newWebSocketStreams(): RealWebSocket.Streams {
    call.timeoutEarlyExit()
    val connection: RealConnection = codec.getConnection()
    val socket: Socket = connection.socket!!
    val source = connection.source!!
    val sink = connection.sink!!
    // A zero socket timeout makes reads block without limit, because a WebSocket may stay idle
    // between frames.
    socket.soTimeout = 0
    // The WebSocket takes over this connection, so no later exchange may be given it.
    connection.markNoNewExchanges()
    return ExchangeWebSocketStreams(this, source, sink, true, source, sink)
  }

  @Throws(IOException::class)
  fun readResponseHeaders(expectContinue: Boolean): HttpResponse.Builder? {
    try {
      val result = codec.readResponseHeaders(expectContinue)
      // The codec may return null; only a non-null builder is tagged with this exchange.
      if(result != null){
        result.exchange = this
      }
      return result
    } catch (e: IOException) {
      eventListener.responseFailed(call, e)
      trackFailure(e)
      throw e
    }

  }

  fun noNewExchanges() {
    // Nothing to do here.
  }

  /**
   * Sorts a failure to decide whether the shared connection may still carry new exchanges and
   * whether its route counts as failed. All of this is done under the connection's lock.
   */
  fun trackFailure(e: IOException) {
    finder.trackFailure(e)
    val connection: RealConnection = codec.getConnection()
    synchronized(connection) {
      if (e is StreamResetException) {
        // One refused stream is tolerated. From the second on (refusedStreamCount going from 1 to
        // 2), the connection is closed to new exchanges and its route failure count rises.
        if (e.errorCode === ErrorCode.REFUSED_STREAM) {
          connection.refusedStreamCount++
          if (connection.refusedStreamCount > 1) {
            connection.noNewExchanges = true
            connection.routeFailureCount++
          }
        } else if (e.errorCode !== ErrorCode.CANCEL || !call.canceled) {
          connection.noNewExchanges = true
          connection.routeFailureCount++
        }
      } else if (!connection.isMultiplexed() || e is ConnectionShutdownException) {
        connection.noNewExchanges = true

        // A connection that never completed an exchange is reported as a failed connect on its
        // route.
        if (connection.successCount == 0) {
          connection.connectFailed(call.client, connection.route, e)
          connection.routeFailureCount++
        }
      }
    }
  }

  /**
   * A request body that fires events when it completes.
   */
  internal inner class RequestBodySink(delegate: Sink, private val contentLength: Long) :
    ForwardingSink(delegate) {
    /**
     * completed guards the single report to bodyComplete, closed guards close and write, and
     * bytesSent counts only bytes the delegate accepted.
     */
    private var completed = false
    private var bytesSent: Long = 0
    private var closed = false

    @Throws(IOException::class)
    override fun close() {
      if (closed) return
      closed = true
      // With a known length, closing early fails. For example, contentLength 10 with 6 bytes sent
      // throws here, before the delegate is closed.
      if (contentLength != -1L && bytesSent != contentLength) {
        throw ProtocolException("unexpected end of stream")
      }
      try {
        super.close()
        complete(null)
      } catch (e: IOException) {
        throw complete(e)!!
      }
    }

    /**
     * Reports at most once. A later call returns e untouched without firing events, so a close
     * after a failed write does not report twice.
     */
    fun <E : IOException?> complete(e: E): E? {
      if (completed) return e
      completed = true
      return bodyComplete(bytesSent, responseDone = false, requestDone = true, e = e)
    }

    @Throws(IOException::class)
    override fun flush() {
      try {
        super.flush()
      } catch (e: IOException) {
        throw complete(e)!!
      }
    }

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
      check(!closed) { "closed" }
      // Rejects a write that would overrun the declared length before any byte reaches the
      // delegate. With 8 bytes sent and contentLength 10, writing 5 gives 13 and throws.
      if (contentLength != -1L && bytesSent + byteCount > contentLength) {
        throw ProtocolException("expected $contentLength bytes but received ${bytesSent + byteCount}")
      }
      try {
        super.write(source, byteCount)
        // Counted only after the delegate write succeeds, so the bytes of a failed write are not
        // added.
        this.bytesSent += byteCount
      } catch (e: IOException) {
        throw complete(e)!!
      }
    }
  }

  /**
   * A response body that fires events when it is fully read, or if the caller fails without
   * reading it completely.
   */
  internal inner class ResponseBodySource(delegate: BufferedSource, private val contentLength: Long) :
    ForwardingSource(delegate) {
    private var completed = false
    private var closed = false
    private var bytesReceived = 0L
    private var invokeStartEvent = true

    /**
     * An empty body has nothing to read, so completion is reported as soon as the source is built.
     */
    init {
      if (contentLength == 0L) complete(null)
    }

    @Throws(IOException::class)
    override fun close() {
      if (closed) return
      closed = true
      try {
        super.close()
        complete(null)
      } catch (e: IOException) {
        throw complete(e)!!
      }
    }

    /**
     * Same once-only rule as on the request side, but reporting with responseDone set.
     */
    fun <E : IOException?> complete(e: E): E? {
      if (completed) {
        return e
      }
      completed = true
      if (e == null && invokeStartEvent) {
        invokeStartEvent = false
      }
      return bodyComplete(bytesReceived, responseDone =true, requestDone = false, e = e)
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
      check(!closed) { "closed" }
      try {
        val read = delegate.read(sink, byteCount)
        if (invokeStartEvent) {
          invokeStartEvent = false
        }

        // -1 means the delegate is exhausted, which ends the body even when its length was
        // unknown.
        if (read == -1L) {
          complete(null)
          return -1L
        }

        val newBytesReceived = bytesReceived + read
        // The overrun check runs after the read, so the bytes are already in sink when the
        // ProtocolException is thrown.
        if (contentLength != -1L && newBytesReceived > contentLength) {
          throw ProtocolException("expected $contentLength bytes but received $newBytesReceived")
        }

        bytesReceived = newBytesReceived
        // Reaching the declared length completes the body without waiting for -1. With
        // contentLength 100, reads of 60 and then 40 complete on the second read.
        if (newBytesReceived == contentLength) {
          complete(null)
        }

        return read
      } catch (e: IOException) {

        // Any I/O failure during the read, including the ProtocolException above, is reported once
        // through complete and then rethrown.
        throw complete(e)!!
      }
    }
  }
}
