/*
 * Loads a user's portfolio in three chained requests (user info, account list, then computed
 * portfolio data) and renders balances, a pie chart and a sorted list on a TradeDetailView. Each
 * request runs on the io scheduler and is observed on the main thread. Its result returns through
 * interactor.mPresenter, and its Disposable is added to the interactor's composite.
 * onPortfolioLoaded chooses the home fiat and crypto accounts that the balances and rate pushers
 * use. onRequestFinished then rebinds per-account rate pushers and a portfolio rate subscription.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gartator.liquid.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mobi.gartator.ui.base.BasePresenter
import mobi.gartator.ui.home.portfolio.PortfolioInteractor

class PortfolioPresenter(portfolioInteractor: PortfolioInteractor, context: Context) : BasePresenter<TradeDetailView, PortfolioInteractor>(), TradeCallback {
    var homeAccount: FiatAccount? = null
    var cryptoAccount: CryptoAccount? = null
    var userInfo: UserInfo? = null
    /**
     * Set by onUserInfoLoaded. onPortfolioLoaded and showOrder read it, so that call must have run
     * first.
     */
    lateinit var homeCurrency: String
    var fiatAccountList: AccountData? = null
    /**
     * Passed to PortfolioAccountsMapper on each account load, and cleared whenever the session
     * becomes active.
     */
    var portfolioLoaded = false
    val defaultHomeCurrency = "USD"
    val btcCurrency = "BTC"
    /**
     * Beyond this many portions, the chart folds the smallest ones into one 'others' slice.
     */
    val maxPieSlices = 7

    /** The refresh flag under the name PortfolioActivity sets: a pull to refresh forces fresh free balances. */
    var defaultCryptoCurrency: Boolean
        get() = portfolioLoaded
        set(value) {
            portfolioLoaded = value
        }

    /** The interactor under the name PortfolioActivity reads the data source through. */
    val subscriptions: PortfolioInteractor
        get() = interactor

    init {
        interactor = portfolioInteractor
        portfolioInteractor.view = this
        this.context = context
    }

    /**
     * Ignores the Throwable: every failure, including a null account list, shows the details and
     * empty states.
     */
    override fun onError(e: Throwable?) {
        view.showDetails()
        view.showEmpty()
    }

    fun loadPortfolio(sessionActive: Boolean) {
        if (sessionActive) {
            // Step one of the chain: user info is fetched and passed to onUserInfoLoaded, which
            // continues with the account list.
            val userInfoDisposable = interactor.mDataManager.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FunctionConsumerAdapter(interactor.mPresenter::onUserInfoLoaded),
                    FunctionConsumerAdapter(interactor.mPresenter::onError)
                )
            interactor.mCompositeDisposable.add(userInfoDisposable)
            view.setRefreshing(interactor.mDataManager.mLocalService.shouldRefresh())
        } else {
            view.showLoggedOut()
            view.showEmpty()
        }
    }

    override fun onSessionStateChanged(sessionActive: Boolean) {
        if (sessionActive) {
            portfolioLoaded = false
            // loadPortfolio gets hasActiveSubscriptions rather than the session flag, so false
            // there shows the logged-out and empty states without a spinner.
            val hasSubscriptions = hasActiveSubscriptions()
            if (hasSubscriptions) {
                view.showLoading()
            }
            loadPortfolio(hasSubscriptions)
        }
    }

    /**
     * Example with 10 portions: sorted largest first, the items at indices 6 to 9 are summed into
     * an 'others' item at index 6, and the chart gets 7 slices. Hues are 51 degrees apart from 33,
     * giving 33, 84, 135, 186, 237, 288 and 339.
     */
    fun showPortfolioChart(pieData: PieData, animate: Boolean) {
        val total = pieData.portions.map { it.amount }.sum().toFloat()

        // Empty portions or a total of zero or less skip both chart and list and only show the
        // details state.
        if (pieData.portions.isNotEmpty() && total > 0) {
            var items: MutableList<AssetAmount> = ArrayList()
            items.addAll(pieData.portions.sortedWith(ValueComparator(0)))

            if (pieData.portions.size > maxPieSlices) {
                val othersBuilder = CurrencyBalance.Builder()
                othersBuilder.currency = context.getString(R.string.home_portfolio_pie_chart_asset_others)
                val others = CombinedAssetPosition(CurrencyBalance(othersBuilder))
                for (item in items.subList(maxPieSlices - 1, pieData.portions.size)) {
                    others.combinedAssets.add(item.asset)
                    others.amount += item.amount
                }
                items[maxPieSlices - 1] = others
                items = items.subList(0, maxPieSlices)
            }

            val colors = ArrayList<Int>()
            val hsvColor = floatArrayOf(33f, 0.89f, 0.97f)
            items.forEachIndexed { index, item ->
                val slice = 360 / items.size
                item.precision = Color.HSVToColor(floatArrayOf((slice * index) + hsvColor[0], hsvColor[1], hsvColor[2]))
                colors.add(item.precision)
            }
            view.showOrder(PieData(items), animate)
            // ValueComparator orders by amount largest first whatever its mode, so the list rows
            // follow the chart order. With 10 portions, rows 6 to 9 all reuse the 'others' colour,
            // hue 339.
            val itemsList = pieData.portions.sortedWith(ValueComparator(1))

            // To re-use colors for list after sorting
            itemsList.forEachIndexed { index, item -> item.precision = if (index < colors.size) colors[index] else colors.last() }
            if (itemsList.size <= 2) {
                view.showRetry()
            }
            view.showItems(itemsList)

        } else {
            view.showDetails()
        }
        view.showEmpty()
        view.hideLoading()
    }

    override fun onRequestStarted(portfolioData: PriceHolder) {
        showAccountBalances(portfolioData.values)
        showPortfolioChart(portfolioData.point!!, false)
        view.showCount(portfolioData.value)
    }

    override fun onRequestFinished(portfolioData: PriceHolder) {
        showAccountBalances(portfolioData.values)
        showPortfolioChart(portfolioData.point!!, true)
        view.showCount(portfolioData.value)
        // Rebinding needs a loaded account list and both chosen accounts. A missing account
        // returns from the whole method after rendering.
        fiatAccountList?.let { accounts ->
            val home = homeAccount ?: return
            val crypto = cryptoAccount ?: return
            // Unbinds first, then binds one pusher per fiat and per crypto account against the
            // chosen home and crypto accounts.
            interactor.unbindRatePushers()
            accounts.fiatAccounts.forEach { interactor.bindRatePusher(it, accounts, home, crypto) }
            accounts.cryptoAccounts.forEach { interactor.bindRatePusher(it, accounts, home, crypto) }
            interactor.ratePusherDisposable = interactor.mDataManager
                .getPortfolioRates(accounts, home.toRateCurrency(), crypto.toRateCurrency())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RatePusher(interactor), FunctionConsumerAdapter<Throwable>(Throwable::printStackTrace))
        }
    }

    /**
     * Index 0 goes to showTotal with the home account and index 1 to showFee with the crypto
     * account, so the array needs at least two values.
     */
    fun showAccountBalances(accountValue: DoubleArray) {
        view.showTotal(accountValue[0], homeAccount)
        view.showFee(accountValue[1], cryptoAccount)
    }

    override fun onUserInfoLoaded(userInfo: UserInfo) {
        this.userInfo = userInfo
        // A null or blank user currency falls back to USD.
        homeCurrency = if (userInfo.currency.isNullOrBlank()) defaultHomeCurrency else userInfo.currency!!
        // Fetches the accounts, adds a home-currency fiat account if missing, maps them with the
        // current portfolioLoaded flag, and hands the result to onPortfolioLoaded.
        val accountListDisposable = interactor.mDataManager.getAccountList(60000L)
            .subscribeOn(Schedulers.io())
            .flatMap(AddFiatAccountIfMissing(interactor, homeCurrency))
            .flatMap(PortfolioAccountsMapper(interactor, portfolioLoaded))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                FunctionConsumerAdapter(interactor.mPresenter::onPortfolioLoaded),
                FunctionConsumerAdapter(interactor.mPresenter::onError)
            )
        interactor.mCompositeDisposable.add(accountListDisposable)
    }

    override fun onPortfolioLoaded(f: AccountData?) {
        if (f == null) {
            onError(null)
            return
        }

        fiatAccountList = f
        homeAccount = null
        cryptoAccount = null
        for (w in f.fiatAccounts) {
            if (homeCurrency.equals(w.currency, ignoreCase = true)) {
                homeAccount = w
                break
            }
        }
        if (homeAccount == null) {
            homeAccount = f.fiatAccounts[0]
        }

        for (s in f.cryptoAccounts) {
            if (btcCurrency.equals(s.currency, ignoreCase = true)) {
                cryptoAccount = s
                break
            }
        }
        if (cryptoAccount == null) {
            // With no BTC account, the one with the largest balance is chosen. An empty crypto
            // list leaves null, which is handled just below.
            cryptoAccount = f.cryptoAccounts.maxByOrNull { acc -> acc.balance }
        }

        if (homeAccount == null || cryptoAccount == null) {
            // Logs the user id and the chosen currencies as a non-fatal exception before the error
            // state.
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("userId = ${userInfo?.id}, home = ${homeAccount?.currency}, crypto = ${cryptoAccount?.currency}"))
            onError(null)
            return
        }

        // The computed portfolio data goes to onRequestStarted for an unanimated render.
        val portfolioDisposable = interactor.mDataManager
            .calculatePortfolioData(f, homeAccount!!.toRateCurrency(), cryptoAccount!!.toRateCurrency())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                FunctionConsumerAdapter(interactor.mPresenter::onRequestStarted),
                FunctionConsumerAdapter(interactor.mPresenter::onError)
            )
        interactor.mCompositeDisposable.add(portfolioDisposable)
    }

    /** A row tap: opens the detail of the account of that currency. */
    fun showOrder(currency: String) {
        // Does nothing before an account list has loaded. Otherwise it matches fiat then crypto
        // accounts case-insensitively and passes null when none matches.
        val accounts = fiatAccountList ?: return
        val account = (accounts.fiatAccounts + accounts.cryptoAccounts).firstOrNull { currency.equals(it.currency, ignoreCase = true) }
        view.showMessage(account, homeCurrency)
    }

    /** Drops every load and pusher of the screen. */
    fun clearSubscriptions() {
        interactor.unbindRatePushers()
        interactor.dispose()
    }
}
