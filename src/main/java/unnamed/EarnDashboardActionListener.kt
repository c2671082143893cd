/*
 * Routes clicks on the earn dashboard list either to navigation or to the presenter's view, cast
 * to TradeView. Subscribed info reopens the dashboard through sign-in, and subscribe chooses
 * between the subscribe and deposit flows by balance. Info, item and within-24h clicks call view
 * methods.
 */
package unnamed

import android.content.Intent
import mobi.gartator.ui.earn.dashboard.EarnDashboardActivity
import mobi.gartator.ui.earn.dashboard.EarnDashboardFragment
import kotlin.math.min

class EarnDashboardActionListener(private val fragment: EarnDashboardFragment) : EarnDashboardAdapter.EarnDashboardListener {

    override fun onSubscribedInfoClicked() {
        // Inside EarnDashboardActivity a plain intent to it is enough; elsewhere AppUtils builds
        // the intent.
        val earnDashboardIntent = if (fragment.activity is EarnDashboardActivity) {
            Intent(fragment.activity, EarnDashboardActivity::class.java)
        } else {
            AppUtils.createEarnDashboardIntent(fragment.activity)
        }

        IntentNavigator.openSignInWithDestinations(fragment.requireContext(), earnDashboardIntent)
    }

    override fun onSubscribeClicked(asset: EarnProduct) {
        val presenter = fragment.presenter

        // Only a positive balance opens subscribe; a zero or negative balance opens deposit.
        if (asset.balance > 0.0) {
            IntentNavigator.openEarnSubscribe(presenter.context, asset, presenter.hasAssetsLoaded)
        } else {
            IntentNavigator.openEarnDeposit(presenter.context)
        }
    }

    override fun onInfoClicked(asset: EarnProduct) {
        val presenter = fragment.presenter
        val currentAmount = asset.currentAmount ?: 0.0
        // A null capacity counts as 0.0. For example, maxQuantity 500 and capacity 1000 give 500,
        // and a currentAmount of 40 gives a ratio of 0.08, which is below 0.1 and calls onRetry.
        val minAmount = min(asset.maxQuantity, asset.capacity ?: 0.0)

        when {
            // The minAmount check avoids dividing by zero; if minAmount is zero and the current
            // amount is not, the balance rule below is tried.
            currentAmount == 0.0 || (minAmount != 0.0 && currentAmount / minAmount < 0.1) -> (presenter.view as TradeView).onRetry()
            asset.balance > 0.0 && asset.balance > asset.maxQuantity -> (presenter.view as TradeView).showError()
            else -> {
            }
        }
    }

    override fun onItemClicked(asset: EarnProduct) {
        val presenter = fragment.presenter
        (presenter.view as TradeView).updateItem(asset, presenter.hasAssetsLoaded)
    }

    override fun onSubscribedWithin24hClicked(asset: EarnProduct) {
        val presenter = fragment.presenter
        (presenter.view as TradeView).addItem(asset)
    }

}
