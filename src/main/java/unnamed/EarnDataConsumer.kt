package unnamed

import io.reactivex.functions.Consumer

/**
 * Hands the priced earn assets to the dashboard presenter. The flag of the combined list is true
 * when the user has no earn subscription, so the presenter is told it has earn when it is false.
 */
class EarnDataConsumer(private val model: BalancesInteractor) : Consumer<Pair<MutableList<EarnProduct>, Boolean>> {
    override fun accept(assets: Pair<MutableList<EarnProduct>, Boolean>) {
        model.presenter.onAccountsLoaded(assets.first, !assets.second)
    }
}
