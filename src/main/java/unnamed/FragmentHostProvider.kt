package unnamed

class FragmentHostProvider(private val fragmentHost: EventListener) :
        EventListener.Provider {
    /**
     * Returns the same listener for every call; the call argument is ignored.
     */
    override fun getFragmentHost(call: Call): EventListener {
        return fragmentHost
    }
}
