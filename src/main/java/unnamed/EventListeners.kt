package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * The subscribers of one event on a realtime channel, by subscriber id (classId): each gets the
 * event's data parsed to its own type.
 */
class EventListeners {
    @JvmField
    val processors = ConcurrentHashMap<String, TypedProcessor<*>>()

    /**
     * The same subscribers, under the name the message dispatch reads; it hands each one the event
     * with the data already parsed to that subscriber's type.
     */
    @Suppress("UNCHECKED_CAST")
    val subscriptions: Map<String, TypedProcessor<Any?>>
        get() = processors as Map<String, TypedProcessor<Any?>>
}
