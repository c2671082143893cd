package unnamed

class ListenerRegistry {
    /**
     * LinkedHashSet keeps insertion order and ignores a route already present.
     */
    val listeners: MutableSet<Route> = LinkedHashSet()

}
