package unnamed

import java.io.IOException

/**
 * Writes one request and reads its response over a connection; I/O steps throw IOException.
 */
interface HttpCodec {
  @Throws(IOException::class) fun createRequestBody(request: HttpRequest, contentLength: Long): Sink

  @Throws(IOException::class) fun writeRequestHeaders(request: HttpRequest)

  @Throws(IOException::class) fun flushRequest()

  @Throws(IOException::class) fun finishRequest()

  /**
   * May return null, as the nullable type allows.
   */
  @Throws(IOException::class) fun readResponseHeaders(expectContinue: Boolean): HttpResponse.Builder?

  @Throws(IOException::class) fun reportedContentLength(response: HttpResponse): Long

  @Throws(IOException::class) fun openResponseBody(response: HttpResponse): StreamSource

  fun getConnection(): Connection

  fun cancel()
}
