/*
 * Drives a portfolio card through a chain of interactor callbacks: an authenticated session starts
 * loading, user info arrives, then account data, then computed portfolio data, and each callback
 * issues the next request. Between callbacks the presenter keeps the refresh flag, the chosen home
 * currency and the picked fiat and crypto accounts. showUser must run before showSettings, because
 * showSettings reads the lateinit homeCurrency. The last callbacks send rates, a pie chart of at
 * most seven slices and the balance to the view, and the back path also rebinds the rate pusher.
 * Failures end in showError, which only clears the loading state.
 */
package unnamed

import android.content.Context
import android.graphics.Color

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gartator.liquid.R

import mobi.gartator.ui.base.BasePresenter
import mobi.gartator.ui.home.balanceprofile.portfolio.PortfolioCardInteractor

class PortfolioCardPresenter(interactor: PortfolioCardInteractor, context: Context)
    : BasePresenter<OrderFormView, PortfolioCardInteractor>(), PortfolioCardContract {

    /**
     * Last non-null account data seen by showSettings; onNavigateBack needs it to rebind the rate
     * pusher.
     */
    private var accountList: AccountData? = null

    private lateinit var homeCurrency: String
    private var homeAccount: FiatAccount? = null
    private var cryptoAccount: CryptoAccount? = null
    private var userInfo: UserInfo? = null

    /**
     * Set by loadPortfolio and passed on to getAccountList once the user info arrives.
     */
    private var refreshing: Boolean = false

    /** The interactor under the name the home fragments use. */
    val subscriptions get() = interactor

    private val defaultHomeCurrency: String = "USD"
    private val defaultCryptoCurrency: String = "BTC"
    /**
     * Slice cap for the pie chart; when it is exceeded, the last kept slice becomes the combined
     * others slice.
     */
    private val maxPieSlices: Int = 7

    init {
        this.interactor = interactor
        // Back-reference so the interactor's results reach showUser, showSettings and the navigate
        // callbacks.
        interactor.presenter = this
        this.context = context
    }

    /**
     * Ends loading without showing any error; the Throwable is ignored, and every call in this
     * class passes null.
     */
    override fun showError(e: Throwable?) {
        view.onSuccess()
        view.hideProgress()
    }

    override fun onSessionStateChanged(isAuthenticated: Boolean) {
        if (isAuthenticated) {
            loadPortfolio(true)
        }
    }

    fun loadPortfolio(refresh: Boolean) {
        refreshing = refresh

        if (hasActiveSubscriptions()) {
            interactor.getUserInfo()
            view.setButtonEnabled(interactor.mDataManager.mLocalService.getTotal())
        } else {
            view.onFinish()
            view.hideProgress()
        }
    }

    fun showPieChart(pieData: PieData, showError: Boolean) {
        var sum: Double = 0.toDouble()

        for (item: AssetAmount in pieData.portions) {
            sum += item.amount
        }

        // An empty list or a zero total skips the chart and only calls onSuccess; hideProgress
        // runs in both cases.
        if (pieData.portions.isNotEmpty() && sum.toFloat() > 0) {
            val others = CombinedAssetPosition(
                    CurrencyBalance.Builder().currency(context.getString(
                            R.string.home_portfolio_pie_chart_asset_others)).build(),
                    0.0,
                    ArrayList())

            // Largest portions first
            var portions: MutableList<AssetAmount> = ArrayList()
            portions.addAll(pieData.portions.sortedWith(SliceComparator()))

            // Fold the smallest portions into a single "others" slice
            if (pieData.portions.size > maxPieSlices) {
                // With 10 portions sorted largest first, indices 6 to 9 are summed into others,
                // slot 6 is replaced by others, and the list is cut to 7 slices.
                for (i: AssetAmount in portions.subList(maxPieSlices - 1,
                        pieData.portions.size)) {

                    others.combinedAssets.add(i.asset)
                    others.amount += i.amount
                }

                portions[maxPieSlices - 1] = others

                portions = portions.subList(0, (maxPieSlices))
            }

            val chartColors = ArrayList<Int>()

            // Hues spread evenly around the color wheel, starting at the base hue
            val hsvColor = floatArrayOf(33f, 0.89f, 0.97f)
            // The hue step uses integer division: 7 slices give 360/7 = 51, so hues run 33, 84,
            // and so on up to 339, while 5 slices give 33, 105, 177, 249 and 321.
            val size = portions.size
            portions.forEachIndexed {
                index, it ->
                it.precision = Color.HSVToColor(floatArrayOf(
                        360 / size * index + hsvColor[0], hsvColor[1], hsvColor[2]))

                chartColors.add(it.precision)
            }

            view.showOrderStatus(PieData(portions), showError)
        } else {
            view.onSuccess()
        }

        view.hideProgress()
    }

    /**
     * Expects at least two rates: index 0 is shown against the home account and index 1 against
     * the crypto account.
     */
    fun showRates(rates: DoubleArray) {
        view.showPriceUpdate(rates[0], homeAccount)
        view.showQuantityUpdate(rates[1], cryptoAccount)
    }

    override fun showUser(userInfo: UserInfo) {
        this.userInfo = userInfo
        // A null or blank currency falls back to USD before the account list is requested.
        homeCurrency = if (userInfo.currency.isNullOrBlank()) defaultHomeCurrency else userInfo.currency
        interactor.getAccountList(homeCurrency, refreshing)
    }

    override fun showSettings(accounts: AccountData?) {
        if (accounts != null) {
            accountList = accounts
            homeAccount = null
            cryptoAccount = null

            for (item: FiatAccount in accounts.fiatAccounts) {
                if (homeCurrency.equals(item.currency, ignoreCase = true)) {
                    homeAccount = item

                    break
                }
            }

            // Falls back to the first fiat account. An empty list gives null.
            if (homeAccount == null) {
                homeAccount = accounts.fiatAccounts.firstOrNull()
            }

            // Prefers a BTC account, matched ignoring case.
            for (item: CryptoAccount in accounts.cryptoAccounts) {
                if (defaultCryptoCurrency.equals(item.currency,
                        ignoreCase = true)) {

                    cryptoAccount = item

                    break
                }
            }

            // Otherwise takes the account with the largest balance; an empty list leaves it null.
            if (cryptoAccount == null) {
                cryptoAccount = accounts.cryptoAccounts.maxByOrNull {
                    it.balance
                }
            }

            // A missing account is logged to Crashlytics with the user id and both currencies,
            // then handled as an error.
            if (listOf(homeAccount, cryptoAccount).contains(null)) {
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("userId = ${
                userInfo?.id}, home = ${homeAccount?.currency}, crypto = ${cryptoAccount?.currency}"))

                showError(null)
            } else {
                interactor.calculatePortfolioData(accounts, homeAccount!!, cryptoAccount!!)
            }
        } else {
            showError(null)
        }
    }

    /**
     * point must be non-null or the !! throws; false is passed as the showError flag for the
     * chart.
     */
    override fun onNavigateNext(portfolioData: PriceHolder) {
        showRates(portfolioData.values)
        showPieChart(portfolioData.point!!, false)
        view.showBalance(portfolioData.value)
    }

    override fun onNavigateBack(portfolioData: PriceHolder) {
        showRates(portfolioData.values)
        showPieChart(portfolioData.point!!, true)
        view.showBalance(portfolioData.value)

        // Snapshots the fields so the null check covers the reset call; the bind call reads the
        // fields again.
        val accounts = accountList
        val home = homeAccount
        val crypto = cryptoAccount

        if (accounts != null &&
                home != null &&
                crypto != null) {

            interactor.resetPusher(accounts, home, crypto)
            interactor.bindPortfolioRatePusher(accountList!!, homeAccount!!, cryptoAccount!!)
        }
    }

    /**
     * Orders AssetAmount items by amount, largest first, by swapping the arguments; any other
     * element type throws ClassCastException.
     */
    class SliceComparator<T> : Comparator<T> {
        override fun compare(left: T, right: T): Int {
            return compareValues((right as AssetAmount).amount,
                    (left as AssetAmount).amount)
        }
    }
}
