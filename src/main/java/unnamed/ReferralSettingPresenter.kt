/*
 * Drives the referral settings screen as a chain of interactor callbacks: a login with no referral
 * data loads the affiliate, the affiliate link then triggers either a USD currency lookup or the
 * referral program queries, and commission summary then detail then payout detail follow for the
 * selected currency. Trade fees and the friend discount kept from earlier callbacks are later
 * turned into info rows. Errors and missing data hide loading and show a message.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import com.gartator.liquid.R
import mobi.gartator.data.models.affiliate.AffiliationDataResponse
import mobi.gartator.data.models.commission.CommissionDataResponse
import mobi.gartator.ui.base.BasePresenter
import mobi.gartator.ui.setting.referral.ReferralSettingInteractor
import mobi.gartator.ui.setting.referral.referees.AffiliationStatus
import java.util.ArrayList

/**
 * Presenter for the referral settings screen. The interactor is kept in subscriptions and receives
 * this presenter, so interactor results come back through the ReferralSettingContract overrides.
 */
class ReferralSettingPresenter constructor(context: Context,
                                           referralInteractor: ReferralSettingInteractor) :
        BasePresenter<ReferralSettingView, ReferralSettingInteractor>(), ReferralSettingContract {

    /**
     * Null until showLinkStatus receives a link; while null, a login triggers a load and
     * showReferralContent reports an error.
     */
    var referralData: Affiliate? = null
    /**
     * Set by showAffiliateLink; the commission callbacks do nothing while it is null.
     */
    var selectedCurrency: Currency? = null
    /**
     * Kept by showRecords only for a non-empty list; read by buildTradeFeeItems.
     */
    var tradeFees: List<TradeFee>? = null
    /**
     * Friend discount as a truncated whole percent, e.g. 0.125 becomes 12.
     */
    var discountPercent: Int? = null

    init {
        interactor = referralInteractor
        this.context = context
        referralInteractor.presenter = this
    }

    override fun showAffiliationError(throwable: Throwable) {
        view.hideLoading()
        val it = AppUtils.getErrorMessage(context, throwable)
        view.showError(it)
    }

    override fun showCommissionError(throwable: Throwable) {
        view.hideLoading()
        val it = AppUtils.getErrorMessage(context, throwable)
        view.showError(it)
    }

    /**
     * Skips the request when logged out or once referralData is set, so repeated logins do not
     * reload.
     */
    override fun onSessionStateChanged(isLoggedIn: Boolean) {
        if (referralData == null && isLoggedIn) {
            view.showLoading()
            subscriptions.loadAffiliate()
        }
    }

    /**
     * Builds one row per trade fee whose description has a bracketed key with both localized
     * strings present, then a discount row when discountPercent is set.
     */
    fun buildTradeFeeItems(): ArrayList<InfoData> {
        val result: ArrayList<InfoData> = ArrayList()

        tradeFees?.forEach { it ->
            var key: String = ""
            val description: String = it.description
            val isDescription: Boolean = FormatUtils.hasBracketedSegment(description)
            if (isDescription) {
                // The key is the text between the first [ and the first ], e.g. "Fee [maker]"
                // gives maker.
                val start: Int = description.indexOf("[") + 1
                val end: Int = description.indexOf("]")
                key = description.substring(start, end)
            }

            if (key.isNotEmpty()) {
                val defaultTitle: String? = FormatUtils.getLocalizedString("referral.trade_fee_commission.title." + key, context)
                val defaultDescription: String? = FormatUtils.getLocalizedString("referral.trade_fee_commission.description." + key, context)
                if (!defaultTitle.isNullOrBlank() && !defaultDescription.isNullOrBlank()) {
                    // chargeValue is shown as a truncated whole percent: 0.015 becomes "1" and
                    // 0.0025 becomes "0".
                    val title: String = String.format(defaultTitle, it.chargeValue.toBigDecimal().movePointRight(2).toInt().toString())
                    val second: String = String.format(defaultDescription, it.chargeValue.toBigDecimal().movePointRight(2).toInt().toString())
                    result.add(InfoData(title, second))
                }
            }
        }
        // The discount row always comes last.
        discountPercent?.let {
            val second: String = context.getString(R.string.referral_home_label_percent_format, it.toString());
            val firstItem: String = context.getString(R.string.referral_home_dialog_friends_discount, second);
            val secondItem: String = context.getString(R.string.referral_home_dialog_additional);
            result.add(InfoData(firstItem, secondItem));
        }
        return result
    }

    /**
     * First page of one item for the lowercased ACTIVE status with the total included;
     * showAffiliations displays only that total.
     */
    @SuppressLint("DefaultLocale")
    fun buildActiveAffiliateQuery(): FilterParams {
        return FilterParams.Builder()
                .setPageNumber(1)
                .setItemInPage(1)
                .setStatus(AffiliationStatus.ACTIVE.name.toLowerCase())
                .setWithParam("total").build()
    }

    /**
     * The pending and processed queries differ only in status; both ask for one item on page 1
     * with earned included.
     */
    fun buildPendingCommissionQuery(): PagedRequest {
        return PagedRequest.CommissionQueryBuilder()
                .setStatus("pending")
                .setPageNumber(1)
                .setItemInPage(1)
                .setWithParam("earned").build()
    }

    fun buildProcessedCommissionQuery(): PagedRequest {
        return PagedRequest.CommissionQueryBuilder()
                .setStatus("processed")
                .setPageNumber(1)
                .setItemInPage(1)
                .setWithParam("earned").build()
    }

    override fun showRecords(data: List<TradeFee>) {
        if (data.isNotEmpty()) {
            // The first fee's charge is shown as a percent, e.g. 0.0025 becomes 0.25; an empty
            // list leaves tradeFees unchanged.
            view.showTradeFeePercent(data[0].chargeValue.toBigDecimal().movePointRight(2).toDouble())
            tradeFees = data
        }
    }

    fun showReferralContent(content: String) {
        if (referralData != null) {
            view.showContentText(content)
        } else {
            view.showError(context.getString(R.string.notice_referral_content_data_not_loaded))
        }
    }

    override fun showProfile(data: ReferralSettings?) {
        // discountPercent keeps the truncated percent for buildTradeFeeItems while the view gets
        // the exact value, e.g. 0.125 gives 12 and 12.5.
        data?.let { it ->
            discountPercent = (it.friendDiscount * 100).toInt()
            view.showDiscount(it.friendDiscount * 100)
        }
    }

    /**
     * Shows the summary, then requests the detail converted from the earned currency to the
     * selected one; showCommissionDetail continues with the payout detail.
     */
    override fun showCommissionSummary(data: CommissionDataResponse) {
        selectedCurrency?.let {
            view.showEarned(data.earned, it)
            subscriptions.loadCommissionDetail(data.earned.currency, it.currency, data)
        }
    }

    override fun showCommissionDetail(data: CommissionDataResponse) {
        selectedCurrency?.let {
            view.showEarnedDetail(data.earned, it)
            subscriptions.loadPayoutDetail(data.earned.currency, it.currency, data)
        }
    }

    override fun showCommissionList(data: CommissionDataResponse) {
        selectedCurrency?.let {
            view.showEarnedDetail(data.earned, it)
        }
    }

    override fun showAffiliations(data: AffiliationDataResponse) {
        view.showTotal(data.total)
    }

    override fun showCommissionHistory(data: CommissionDataResponse) {
        selectedCurrency?.let {
            view.showEarned(data.earned, it)
        }
    }

    /**
     * Stores the display currency and requests affiliations plus processed and pending
     * commissions.
     */
    override fun showAffiliateLink(currency: Currency) {
        selectedCurrency = currency
        subscriptions.loadReferralProgramData(buildActiveAffiliateQuery(), buildProcessedCommissionQuery(), buildPendingCommissionQuery(), currency)
    }

    /**
     * A null link ends loading with an error; otherwise the data is shown and the program loaded,
     * fetching USD info first when no currency is chosen yet.
     */
    override fun showLinkStatus(link: Affiliate?) {
        referralData = link
        if (referralData != null) {
            referralData?.let {
                view.showReferralData(it)
                val currency = selectedCurrency
                if (currency != null) {
                    subscriptions.loadReferralProgramData(buildActiveAffiliateQuery(), buildProcessedCommissionQuery(), buildPendingCommissionQuery(), currency)
                } else {
                    subscriptions.loadCurrencyInfo("USD")
                }
            }
        } else {
            view.hideLoading()
            view.showError(context.getString(R.string.notice_referral_content_data_not_loaded))
        }
    }

    override fun showEmptyState() {
        view.hideLoading()
    }

    /** The interactor, under the name this presenter and its fragment use. */
    var subscriptions: ReferralSettingInteractor
        get() = interactor
        set(value) { interactor = value }
}
