package unnamed

/**
 * Only adds a callback that receives the selected TradeType to BaseInteractorOutput.
 */
interface TradeFilterView : BaseInteractorOutput{
    fun onTradeFilterSelected(type : TradeType)
}
