package unnamed

/**
 * Views should implement this interface to handle trade related actions.
 *
 */
interface TradeView :BaseView{

    /**添加一条*/
    fun addItem(item: EarnProduct)

    /**显示错误*/
    fun showError()

    /**更新数据*/
    fun updateItem(item: EarnProduct, positive: Boolean)

    /**按照指定顺序重新排列*/
    fun showSorted(items: List<EarnProduct>, sortByVolume: Boolean, config: SignificantFigureConfig, isFromPullToRefresh: Boolean)

    /**显示产品列表*/
    fun setItems(items: List<EarnProduct?>)

    /**更多详情*/
    fun showDetail(promotedStartDate: Double, initialStartDate: Double, supplementation: String, isFixedTerm: Boolean, config: SignificantFigureConfig)

    /**设置刷新状态*/
    fun setRefreshing(show: Boolean)

    /**显示为空*/
    fun showEmptyState()

    /**获取数据*/
    fun onRetry()

    /**隐藏为空*/
    fun hideEmptyState()

    /**显示加载*/
    fun showLoading()

    /**隐藏全部*/
    fun hideContent()

    /**显示标题*/
    fun showTitle(title: String)

    /**显示价格*/
    fun showPrice(price: Double)

    /**
     * Receives lowestHighestPrice1 and lowestHighestPrice2 together with the same supplementation
     * text and significant-figure config that showDetail takes.
     */
    fun showRange(lowestHighestPrice1: Double, lowestHighestPrice2: Double, supplementation: String, config: SignificantFigureConfig)

    /**
     * The total arrives as a raw Double, so formatting is left to the view.
     */
    fun showTotal(totalOnOrder: Double)
}
