/*
 * Contract for encoding an HTTP request and decoding its response over one connection. Its methods
 * follow an exchange: write headers, stream the body through the returned Sink, flush and finish,
 * then read response headers and open the body Source.
 */
package unnamed

import java.io.IOException
import okio.Source
import okhttp3.Request
import okhttp3.Response
import okio.Sink
import okhttp3.Connection

interface HttpCodec {
  @Throws(IOException::class) fun createRequestBody(request: Request, contentLength: Long): Sink

  @Throws(IOException::class) fun writeRequestHeaders(request: Request)

  @Throws(IOException::class) fun flushRequest()

  @Throws(IOException::class) fun finishRequest()

  @Throws(IOException::class) fun readResponseHeaders(expectContinue: Boolean): Response.Builder?

  @Throws(IOException::class) fun reportedContentLength(response: Response): Long

  @Throws(IOException::class) fun openResponseBody(response: Response): Source

  fun getConnection(): Connection

  fun cancel()
}
