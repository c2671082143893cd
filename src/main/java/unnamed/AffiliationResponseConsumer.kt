/*
 * Sends a loaded affiliation response to the owner's view: an empty affiliation list ends the
 * load, otherwise the response is shown.
 */
package unnamed
import io.reactivex.functions.Consumer

import mobi.gartator.data.models.affiliate.AffiliationDataResponse

class AffiliationResponseConsumer<T> constructor(
    private val owner: TradeInteractor
) : Consumer<AffiliationDataResponse> {

    override fun accept(t: AffiliationDataResponse) {
        if (t.affiliations.isEmpty()) {
            owner.view.onLoadFinished()
        } else {
            owner.view.onAffiliationDataLoaded(t)
        }
    }
}
