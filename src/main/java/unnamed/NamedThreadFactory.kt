/*
 * Creates threads that all share the given name and daemon flag, each running the runnable passed
 * in.
 */
package unnamed

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(private val threadName: String, private val isDaemon: Boolean): ThreadFactory {

  override fun newThread(runnable: Runnable?): Thread =Thread(runnable, threadName).apply{isDaemon = this@NamedThreadFactory.isDaemon}

}
