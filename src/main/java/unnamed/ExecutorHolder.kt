/*
 * Holds one OkHttp connection pool that keeps up to 5 idle connections, each closed after 5 idle
 * minutes.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool

class ExecutorHolder {

  @JvmField
  val delegate: RealConnectionPool = RealConnectionPool(
      TaskRunner.INSTANCE,
      5,
      5L, TimeUnit.MINUTES)

}
