/*
 * Holds one shared java.util.logging Logger under the name okio.Okio.
 */
package unnamed

import java.util.logging.Logger

object OkioLog {
  val LOGGER: Logger = Logger.getLogger("okio.Okio")
}
