/*
 * Drives the earn detail view and keeps the shown product's reward current. It re-runs refreshEarn
 * through a Handler for as long as the asset and config stay positive. The init block makes this
 * presenter the interactor's view. mEarnConfig must be assigned before refreshEarn or
 * onAmountChanged runs with a non-null earn.
 */
package unnamed

import android.content.Context
import android.os.Handler
import mobi.gartator.ui.base.BasePresenter

class EarnDetailPresenter(
    earnDetailInteractor: EarnDataPresenter,
    context: Context
) : BasePresenter<EarnDetailView, EarnDataPresenter>(), RateView {

    var earn: EarnProduct? = null
    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mEarnConfig: ReferralConfig
    var autoRefresh = true
    var paused = false
    var refreshTask: Runnable? = null
    var handler: Handler? = null

    init {
        this.interactor = earnDetailInteractor
        earnDetailInteractor.view = this
        this.context = context
    }

    override fun onSessionStateChanged(loggedIn: Boolean) {
    }

    fun refreshEarn() {
        this.earn?.let { earn ->
            if (!earn.isPositiveAsset() || !mEarnConfig.hasPositiveCount()) {
                // can stop refresh
                view.onOrderUpdated(earn, mEarnConfig.rounding)
                stopRefresh()
                return
            }
            // The window's second part is the delay before the next refresh, and its first part is
            // the yield used to update the pending reward.
            AppUtils.calculateTimeWindow(earn.getAccrualStart(), mEarnConfig.estYieldUpdateSecond)?.apply {
                second?.let {
                    if (it > 0) {
                        // schedule the next refresh
                        if (handler == null || refreshTask == null) {
                            // Handler() binds to the calling thread's looper. The handler and task
                            // are made once and reused until stopRefresh clears the task.
                            handler = Handler()
                            refreshTask = EarnRefreshRunnable(this@EarnDetailPresenter)
                        }
                        handler?.let { handler ->
                            refreshTask?.let {
                                handler.postDelayed(it, second!!)
                            }
                        }
                    }
                }
                first?.let {
                    earn.updatePendingRewardByYield(it, mEarnConfig.nowValidPeriodSecond)
                    view.onOrderUpdated(earn, mEarnConfig.rounding)
                }
            }
        }
    }

    fun stopRefresh() {
        // Does nothing if no refresh was ever scheduled. Otherwise it removes every pending
        // callback and clears the task, so the next schedule creates a new handler and task.
        handler?.let {
            it.removeCallbacksAndMessages(null)
            refreshTask = null
        }
    }

    /**
     * Stores the new home-currency rate on the asset and redraws it via onOrderCancelled.
     */
    override fun onAmountChanged(amount: Double) {
        earn?.apply {
            this.exchangeRateToHomeCurrency = amount
            view.onOrderCancelled(this, mEarnConfig.rounding)
        }
    }


    /** The shown asset and the earn config, under the names the detail sheet uses. */
    var earnAsset: EarnProduct?
        get() = earn
        set(value) { earn = value }
    var earnConfig: ReferralConfig
        get() = mEarnConfig
        set(value) { mEarnConfig = value }

    /** Whether the earn terms still have to be agreed to (passed on to the subscription screen). */
    var termAgreement = false
}
