package unnamed

interface TradeListView: BaseView2 {
    /**
     * The throwable is nullable, so implementations must cope with an error that has no cause.
     */
    fun showError(throwable: Throwable?)
    fun showList(products: List<EarnProduct>)
    fun showListPage(products: List<EarnProduct>, last: Boolean)
    fun appendList(products: List<EarnProduct>)
    fun showDetail(earnPosition: Currency)
    fun hideDetail(earnPosition: Currency)
}
