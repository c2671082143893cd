package unnamed

import java.util.concurrent.TimeUnit

class ExecutorHolder {

  @JvmField
  val delegate: ThreadPoolExecutorWrapper = ThreadPoolExecutorWrapper(
      TaskDispatcher.DEFAULT,
      5,
      5L, TimeUnit.MINUTES)

}
