/*
 * Stores the toggled buy/sell state in a shared BooleanRef and reselects the order tab using the
 * current market flag and the new state.
 */
package unnamed

import kotlin.jvm.internal.Ref
import mobi.gartator.ui.home.orderposition.OrderPositionFragment

class OrderPositionToggleListener(
    val fragment: OrderPositionFragment,
    val mIsBuyState: Ref.BooleanRef,
    val mIsMarketState: Ref.BooleanRef
) :
    OrderPositionFragment.OnStateListener
{
    override fun onStateChanged(currentState: Boolean)
    {
        mIsBuyState.element = currentState

        OrderPositionFragment.selectTab(fragment, mIsMarketState.element, currentState)
    }
}
