package unnamed

import java.io.IOException

interface ResponseCallback {
  /**
   * Declared for Java callers, since Kotlin has no checked exceptions.
   */
  @Throws(IOException::class)
  fun onResponse(call: Call, response: HttpResponse)

  fun onFailure(call: Call, e: IOException)
}
