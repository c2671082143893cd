/*
 * Shows a market's funding rate with a countdown to its next settlement. bindMarket stores the
 * market and rate and calls updateCountdown, which pushes the formatted time to the view and posts
 * a Handler runnable timed for the next change of the displayed minute. Once settlement has passed
 * it reloads the bound market instead, which needs bindMarket to have run first because
 * currentMarket is lateinit.
 */
package unnamed

import android.content.Context
import android.os.Handler
import mobi.gartator.helpers.utils.DateTimeUtil
import mobi.gartator.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MarketCountdownPresenter(context: Context, interactor: MarketCountdownInteractor) : BasePresenter<FundingRateView, MarketCountdownInteractor>(), MarketCountdownContract {
    /**
     * Last formatted countdown, reused when onOrderFailed redraws the rate without recomputing the
     * time.
     */
    var leftTimeText: String = ""
    var handler: Handler? = null
    lateinit var currentMarket: Product

    /** The market shown, as the refresh runnable reads it. */
    val mCurrentMarket: Product
        get() = currentMarket
    lateinit var tickRunnable: Runnable

    /**
     * Rate last pushed to the view, which onOrderFailed compares against to skip redundant
     * redraws.
     */
    var fundingRate = 0.0

    init {
        this.context = context
        this.interactor = interactor
        interactor.view = this
    }

    override fun onOrderCreated(market: Product) {
        updateCountdown(market)
    }

    override fun onOrderCancelled(market: Product) {
        updateCountdown(market)
    }

    override fun onOrderFailed(market: Product) {
        if (fundingRate != market.fundingRate) {
            fundingRate = market.fundingRate
            view.showAmount(market.fundingRate, leftTimeText)
        }
    }

    override fun onSessionStateChanged(active: Boolean) {}

    // Shows the time left until the next settlement and schedules the next refresh
    fun updateCountdown(product: Product) {
        val settlementSeconds = product.nextSettlementTime.toLong()
        val currentSeconds = DateTimeUtil.currentTimeSeconds()

        val countdownFormatter = leftTimeFormatter(false)

        // For example, 125 seconds gives leftSeconds 5 and totalMinutes (125+60)/60 = 3, so
        // minutes round up to 0h 3m and the refresh is posted 6 seconds later, when 119 remain and
        // 2 minutes show.
        val second = settlementSeconds - currentSeconds
        var timeLeft = Pair("-", -1)

        if (second > 0) {
            val minute = 60
            val leftSeconds = (second % minute).toInt()
            val totalMinutes = ((if (leftSeconds > 0) second + minute else second) / minute).toInt()

            var hours = 0
            var minutes = totalMinutes
            if (minutes >= minute) {
                hours = totalMinutes / minute
                minutes = totalMinutes % minute
            }

            val dateTime = countdownFormatter(context, hours, minutes)
            timeLeft = Pair(dateTime, leftSeconds + 1)
        }

        val leftTime = timeLeft.first
        val reciprocalSeconds = timeLeft.second
        leftTimeText = leftTime
        view.showAmount(fundingRate, leftTime)


        // An expired countdown reloads the bound market instead of scheduling, and retryCount
        // limits this to three reloads until a live countdown restores it.
        if ("-" == leftTime) {
            if (retryCount > 0) {
                retryCount--
                val market = currentMarket
                interactor.subscriptions.add((interactor.dataManager as FundingRateDataManager).loadMarket(market)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MarketUpdateConsumer(interactor), MarketReloadErrorConsumer(interactor, market)))
            }
        } else {
            retryCount = 3

            if (reciprocalSeconds > 0) {
                if (handler == null) {
                    handler = Handler()
                    tickRunnable = MarketRefreshRunnable(this)
                }
                // Removing first keeps at most one pending refresh when several events trigger
                // updates.
                handler?.removeCallbacks(tickRunnable)
                handler?.postDelayed(tickRunnable, reciprocalSeconds.times(1000L))
            }
        }
    }

    var retryCount = 3

    /** Shows the market's funding rate and starts its countdown. */
    fun bindMarket(market: Product) {
        currentMarket = market
        fundingRate = market.fundingRate
        updateCountdown(market)
    }

    /** Stops the countdown refresh. */
    fun onStop() {
        // Guards against onStop running before any refresh was scheduled, while the lateinit
        // runnable is unset.
        if (::tickRunnable.isInitialized) {
            handler?.removeCallbacks(tickRunnable)
        }
    }
}
