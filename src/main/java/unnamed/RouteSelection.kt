/*
 * Holds the proxies to try for one address, chosen once in init, and answers whether another
 * attempt remains. hasNext compares nextProxyIndex with that list and also counts the public
 * failedRoutes list, which other code fills. RouteIterator walks a given route list in order.
 */
package unnamed

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.NoSuchElementException
import okhttp3.Address
import okhttp3.EventListener
import okhttp3.Route
import okhttp3.Call

class RouteSelection(
        val address: Address,
        val routeDatabase: ListenerRegistry,
        val call: Call,
        val eventListener: EventListener
) {
    private var proxies = listOf<Proxy>()
    private var inetSocketAddresses = listOf<InetSocketAddress>()
    val failedRoutes = mutableListOf<Route>()

    private var nextProxyIndex: Int = 0

    init {
        val url = address.url
        val proxy = address.proxy

        // An explicitly configured proxy wins; otherwise the address's proxy selector decides.
        val selectProxies = {
            if (proxy != null) listOf(proxy) else address.proxySelector.select(url.toUri())
        }

        proxies = selectProxies()
        nextProxyIndex = 0
    }

    /**
     * True while a proxy index remains or any failed route is recorded; with an empty selector
     * result, only failed routes keep it true.
     */
    operator fun hasNext(): Boolean {
        val hasNextProxy = hasNextProxy()
        val hasAnyFail = failedRoutes.isNotEmpty()

        return (hasNextProxy || hasAnyFail)
    }

    /** Returns true if there's a next proxy to try.  */
    private fun hasNextProxy(): Boolean {
        return nextProxyIndex < proxies.size
    }

    /**
     * next throws NoSuchElementException past the end, for example on a third call over a
     * two-route list.
     */
    class RouteIterator(private val routes: List<Route>) {
        private var nextRouteIndex = 0

        operator fun hasNext() = nextRouteIndex < routes.size
        operator fun next(): Route {
            if (!hasNext()) throw NoSuchElementException()
            return routes[nextRouteIndex++]
        }

    }

}
