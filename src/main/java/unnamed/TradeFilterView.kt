package unnamed

/**
 * Only adds a callback that receives the selected TradeType to BaseView2.
 */
interface TradeFilterView : BaseView2{
    fun onTradeFilterSelected(type : TradeType)
}
