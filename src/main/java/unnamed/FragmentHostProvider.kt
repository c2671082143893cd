/*
 * OkHttp EventListener factory that returns the same listener instance for every call.
 */
package unnamed

import okhttp3.Call
import okhttp3.EventListener

class FragmentHostProvider(private val fragmentHost: EventListener) :
        EventListener.Factory {
    override fun create(call: Call): EventListener {
        return fragmentHost
    }
}
