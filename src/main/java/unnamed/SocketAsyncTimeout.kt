/*
 * An Okio timeout that closes its socket when the deadline fires, which makes blocked reads or
 * writes on that socket fail.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import okio.AsyncTimeout

internal class SocketAsyncTimeout : AsyncTimeout {
  private val socket:Socket

  constructor(socket:Socket) : super() {
      this.socket=socket
  }

  /**
   * Attaches the cause, when there is one, so that the original I/O error stays in the exception
   * chain.
   */
  override fun newTimeoutException(cause:IOException?):IOException {
      val ioException=SocketTimeoutException("timeout")
      if(cause!=null) {
        ioException.initCause(cause);
      }
      return ioException
  }

  override fun timedOut() {
      try {
        socket.close();
      } catch (e:Exception) {
        OkioLog.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
      } catch (e:AssertionError) {
        // AssertionErrors that AppUtils does not mark as ignorable are rethrown. Ignorable ones
        // are only logged, like ordinary close failures.
        if(!AppUtils.isIgnorableSocketError(e)) {
          throw e
        }
        OkioLog.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
      }
}}
