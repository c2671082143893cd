/*
 * Holds a mutable set of routes that keeps insertion order and drops duplicates.
 */
package unnamed

import okhttp3.Route

class ListenerRegistry {
    val listeners: MutableSet<Route> = LinkedHashSet()

}
