/*
 * Declares the callbacks a view gets when affiliation data loads, fails or finishes loading.
 */
package unnamed

import mobi.gartator.data.models.affiliate.AffiliationDataResponse

interface AffiliationView : BaseInteractorOutput {
    fun onError(throwable: Throwable)
    fun onLoadFinished()
    fun onAffiliationDataLoaded(affiliationData: AffiliationDataResponse)
}
