/*
 * View contract for referral settings. It declares display callbacks for affiliations,
 * commissions, profile, fee records and link status. Default methods under the referral
 * interactor's callback names forward to those displays, so an implementer only writes the display
 * side.
 */
package unnamed

import mobi.gartator.data.models.affiliate.AffiliationDataResponse
import mobi.gartator.data.models.commission.CommissionDataResponse

/**
 * View callbacks for affiliation and commission data.
 */
interface ReferralSettingContract : BaseInteractorOutput {
    fun showAffiliations(data: AffiliationDataResponse)
    fun showAffiliateLink(currency: Currency)
    fun showCommissionList(data: CommissionDataResponse)
    fun showCommissionHistory(data: CommissionDataResponse)
    fun showCommissionSummary(data: CommissionDataResponse)
    fun showCommissionDetail(data: CommissionDataResponse)
    fun showProfile(data: ReferralSettings?)
    fun showRecords(data: List<TradeFee>)
    fun showLinkStatus(data: Affiliate?)
    fun showAffiliationError(error: Throwable)
    fun showCommissionError(error: Throwable)
    fun showEmptyState()

    // The referral interactor's names for the callbacks above.
    fun onGetAffiliateSuccess(data: Affiliate?) = showLinkStatus(data)
    fun onGetAffiliateFail(error: Throwable) = showAffiliationError(error)
    fun onGetReferralProgramSettingSuccess(data: ReferralSettings?) = showProfile(data)
    fun onGetActiveAffiliationSuccess(data: AffiliationDataResponse) = showAffiliations(data)
    /**
     * Total payout goes to the commission history display, not to the summary.
     */
    fun onGetTotalPayoutSuccess(data: CommissionDataResponse) = showCommissionHistory(data)
    /**
     * Expected payout goes to the commission list.
     */
    fun onGetExpectedPayoutSuccess(data: CommissionDataResponse) = showCommissionList(data)
    /**
     * Referral program data failures share the commission error display.
     */
    fun onGetReferralProgramDataFail(error: Throwable) = showCommissionError(error)
    /**
     * Completion of referral program data loading shows the empty state.
     */
    fun onGetReferralProgramDataComplete() = showEmptyState()
    fun onGetCurrencyDataSuccess(currency: Currency) = showAffiliateLink(currency)
}
