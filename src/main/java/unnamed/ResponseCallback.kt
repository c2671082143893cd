/*
 * Callback pair for a call: onResponse may throw IOException, onFailure receives one.
 */
package unnamed

import okhttp3.Response

import java.io.IOException

interface ResponseCallback {
  @Throws(IOException::class)
  fun onResponse(call: Call, response: Response)

  fun onFailure(call: Call, e: IOException)
}
