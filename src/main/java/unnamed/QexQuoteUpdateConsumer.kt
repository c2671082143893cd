/*
 * RxJava consumer that treats each event as a pusher event carrying a TapQexResponse and shows
 * that response on the presenter's account view.
 */
package unnamed
import io.reactivex.functions.Consumer

class QexQuoteUpdateConsumer(private val presenter: RefreshPresenter) : Consumer<Any?> {

    override fun accept(event: Any?) {
        val pusherEvent = event as PusherEvent<*>
        val accountView = presenter.accountView
        accountView!!.showStatus(pusherEvent.data as TapQexResponse)
    }
}
