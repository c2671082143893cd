/*
 * Runnable that keeps taking items from the dispatcher's queue and hands each one to
 * QueueDispatcher.dispatch, one at a time, on the thread that runs it.
 */
package unnamed;

public class EventDispatchLoop implements Runnable {
    public final QueueDispatcher dispatcher;

    public EventDispatchLoop(QueueDispatcher queueDispatcher) {
        this.dispatcher = queueDispatcher;
    }

    @Override
    public void run() {
        QueueDispatcher dispatcher = this.dispatcher;
        // drains the queue forever; an interrupt only restores the flag
        while (true) {
            try {
                while (true) {
                    dispatcher.dispatch((QueueDispatcher.QueuedItem) dispatcher.queue.remove());
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
