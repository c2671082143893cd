/*
 * Casts each emitted value to UserInfo and shows its affiliate code on the presenter's view.
 */
package unnamed

class AffiliateCodeConsumer(private val presenter:PnlChartPresenter) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        val userInfo = t as UserInfo
        presenter.view.showAffiliateCode(userInfo.affiliateCode)
    }
}
