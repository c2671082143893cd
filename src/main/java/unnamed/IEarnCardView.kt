package unnamed

/**
 * The home earn card: EarnCardPresenter's view, plus the tap that opens the earn asset list.
 */
interface IEarnCardView : ExchangeView {
    fun onNavigateToEarnAssetsListTab()
}
