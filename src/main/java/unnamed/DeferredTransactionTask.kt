package unnamed

import kotlin.jvm.internal.Ref

/**
 * Task that hands the slots held in [slotsRef] to the listener of the reader's session.
 */
class DeferredTransactionTask(
    name: String,
    daemon: Boolean,
    taskName: String,
    taskDaemon: Boolean,
    val reader: Http2Session.ReaderTask,
    val slotsRef: Ref.ObjectRef<IntSlots>,
    inFinished: Boolean,
    requestMetadata: IntSlots,
    nowNs: Ref.LongRef,
    ping: Ref.ObjectRef<*>
) : QueuedTask(taskName, taskDaemon) {

    /**
     * Reads slotsRef.element when the task runs, not when it is built, so a later assignment to
     * the ref is what the listener receives.
     */
    override fun execute(): Long {
        reader.owner.listener.onSettings(reader.owner, slotsRef.element)
        return -1L
    }
}
