package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * The subscribers of one event on a realtime channel, by subscriber id (classId): each gets the
 * event's data parsed to its own type.
 */
class EventListeners {
    @JvmField
    val processors = ConcurrentHashMap<String, TypedProcessor<*>>()

    /** The same subscribers, under the name the message dispatch reads. */
    val subscriptions: ConcurrentHashMap<String, TypedProcessor<*>>
        get() = processors
}
