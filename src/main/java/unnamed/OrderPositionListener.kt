/*
 * On each state change, stores the new flag in the shared firstState ref, then calls
 * fragment.onTabSelected with that flag and secondState's current value.
 */
package unnamed

import kotlin.jvm.internal.Ref
import mobi.gartator.ui.home.orderposition.OrderPositionFragment

class OrderPositionListener(private val fragment: OrderPositionFragment,
                            private val firstState: Ref.BooleanRef,
                            private val secondState: Ref.BooleanRef)
    : OrderPositionFragment.OnStateListener {

    override fun onStateChanged(isPNLChanged: Boolean) {
        firstState.element = isPNLChanged
        fragment.onTabSelected(isPNLChanged, secondState.element)
    }
}
