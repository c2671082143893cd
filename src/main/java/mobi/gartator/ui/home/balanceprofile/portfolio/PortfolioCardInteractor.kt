/*
 * Runs the portfolio card's data requests on PortfolioDataManager as RxJava pipelines. Each
 * pipeline works on an IO or computation scheduler and delivers on the main thread to the view (a
 * PortfolioCardContract). Results and errors go through the small handler classes or inline
 * lambdas. Every disposable is added to subscriptions. channelDisposables keys each account's push
 * subscription by channel, so resetPusher can drop them all and bind them again.
 * portfolioDisposable holds the one live-rate subscription, and it is replaced each time the rates
 * are bound.
 */
package mobi.gartator.ui.home.balanceprofile.portfolio

import unnamed.WalletAccount
import unnamed.Accounts
import unnamed.AddFiatAccountIfMissing
import unnamed.CryptoAccount
import unnamed.FiatAccount
import mobi.gartator.ui.home.portfolio.PortfolioInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.BankTransferQuote
import unnamed.BaseInteractor
import unnamed.CurrencyBalance
import io.reactivex.disposables.Disposable
import unnamed.PortfolioCardMapper
import unnamed.PortfolioDataManager
import unnamed.RxSchedulers
import unnamed.PortfolioCardContract
import unnamed.WithdrawInfo

class PortfolioCardInteractor(dataManager: PortfolioDataManager) : BaseInteractor<PortfolioCardContract, PortfolioDataManager>() {
    val channelDisposables: HashMap<String, Disposable> = HashMap()
    init {
        // Stores the constructor's data manager in the base class's dataManager field, which every
        // method here reads.
        this.dataManager = dataManager
    }

    /**
     * Only emitted data with a non-null point reaches onNavigateNext. Errors are just printed, so
     * the view gets no notice of them.
     */
    fun bindAccountPusher(account: WalletAccount, accounts: Accounts, homeAccount: BankTransferQuote, defaultCryptoAccount: WithdrawInfo) {
        val channel: String = account.pusherChannel
        val disposable = dataManager.subscribeAccountUpdates(channel, account, accounts, homeAccount.toRateCurrency(), defaultCryptoAccount.toRateCurrency())
                .subscribeOn(RxSchedulers.COMPUTATION)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ portfolioData ->
                    portfolioData.point?.let { view.onNavigateNext(portfolioData) }
                }, Throwable::printStackTrace)
        // Binding the same channel again replaces its map entry.
        channelDisposables.put(channel, disposable)
        subscriptions.add(disposable)
    }

    /**
     * Null until the first bindPortfolioRatePusher call.
     */
    var portfolioDisposable: Disposable? = null

    /** The presenter this reports to, and the data manager, under the names PortfolioCardPresenter uses. */
    var presenter: PortfolioCardContract
        get() = view
        set(value) { view = value }
    val mDataManager get() = dataManager

    fun getUserInfo() {
        subscriptions.add(dataManager.getUserInfo()
                .subscribeOn(RxSchedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserInfoSuccessHandler(view), UserInfoErrorHandler))
    }

    /**
     * Cached accounts (at most a minute old) get a home-currency fiat account when they lack one,
     * then their free balances; refresh forces the free balances from the network.
     */
    fun getAccountList(homeCurrency: String, refresh: Boolean) {
        subscriptions.add(dataManager.getAccountList(60000L)
                .flatMap(AddFiatAccountIfMissing(PortfolioInteractor(dataManager), homeCurrency))
                .flatMap(PortfolioCardMapper(this, refresh))
                .subscribeOn(RxSchedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AccountListSuccessHandler(view), AccountListFailureHandler(view)))
    }

    /**
     * Both chosen accounts are turned into rate currencies, and the result arrives through
     * onLoadBalancesSuccess.
     */
    fun calculatePortfolioData(accounts: Accounts, homeAccount: FiatAccount, cryptoAccount: CryptoAccount) {
        subscriptions.add(dataManager.calculatePortfolioData(accounts, homeAccount.toRateCurrency(), cryptoAccount.toRateCurrency())
                .subscribeOn(RxSchedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BalancesSuccessHandler(view), BalancesFailureHandler(view)))
    }

    /** Drops the account pushers of every channel, then binds one for each account again. */
    fun resetPusher(accounts: Accounts, homeAccount: FiatAccount, cryptoAccount: CryptoAccount) {
        // Each channel's disposable is handed to markRateUpdated, together with the channel and
        // the data manager's string form.
        channelDisposables.forEach { (channel, disposable) ->
            dataManager.markRateUpdated(dataManager.toString(), channel, disposable)
        }
        // Clearing the map first means that it holds only the channels bound below.
        channelDisposables.clear()
        // Fiat accounts are bound first, then crypto accounts, each with the same home and crypto
        // rate targets.
        accounts.fiatAccounts.forEach { bindAccountPusher(it, accounts, homeAccount, cryptoAccount) }
        accounts.cryptoAccounts.forEach { bindAccountPusher(it, accounts, homeAccount, cryptoAccount) }
    }

    /** Live rates redraw the card; the earlier rate subscription is disposed first. */
    fun bindPortfolioRatePusher(accounts: Accounts, homeAccount: FiatAccount, cryptoAccount: CryptoAccount) {
        dispose(portfolioDisposable)
        portfolioDisposable = dataManager.getPortfolioRates(accounts, homeAccount.toRateCurrency(), cryptoAccount.toRateCurrency())
                .subscribeOn(RxSchedulers.COMPUTATION)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ portfolioData ->
                    portfolioData.point?.let { view.onNavigateNext(portfolioData) }
                }, RatePusherErrorHandler)
        // Adding it to subscriptions as well means it is tracked with the other disposables.
        portfolioDisposable?.let { subscriptions.add(it) }
    }
}
