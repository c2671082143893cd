/*
 * Declares the referral program screen's display calls. The default methods map the presenter's
 * call names onto them, so an implementation supplies only the abstract methods and both sets of
 * names reach the same code.
 */
package unnamed

/** The referral program screen. */
interface ReferralSettingView {
    fun showLoading()
    fun hideLoading()
    fun hideContent()
    fun showError(error: String)
    fun showTotalPayout(totalData: ConvertedAmount, displayCurrency: Currency)
    fun showExpectedPayout(expectedData: ConvertedAmount, displayCurrency: Currency)
    fun showCommission(commission: Double)
    fun showFriendDiscount(friendDiscount: Double)
    fun copyToClipboard(content: String)
    fun showActiveReferees(activeRefereeNumber: Int)
    fun showAffiliate(affiliate: Affiliate)

    // The presenter's names for the calls above.
    fun showEarned(earned: ConvertedAmount, displayCurrency: Currency) = showTotalPayout(earned, displayCurrency)
    fun showEarnedDetail(earned: ConvertedAmount, displayCurrency: Currency) = showExpectedPayout(earned, displayCurrency)
    fun showTradeFeePercent(percent: Double) = showCommission(percent)
    fun showDiscount(percent: Double) = showFriendDiscount(percent)
    /**
     * The content is copied to the clipboard rather than displayed, because this forwards to
     * copyToClipboard.
     */
    fun showContentText(content: String) = copyToClipboard(content)
    fun showTotal(total: Int) = showActiveReferees(total)
    fun showReferralData(affiliate: Affiliate) = showAffiliate(affiliate)
}
