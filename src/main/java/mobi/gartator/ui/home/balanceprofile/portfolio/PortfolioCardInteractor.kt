package mobi.gartator.ui.home.balanceprofile.portfolio

import unnamed.Accounts
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.BankTransferQuote
import unnamed.BasePresenter2
import unnamed.CurrencyBalance
import io.reactivex.disposables.Disposable
import unnamed.PortfolioDataManager
import unnamed.RxSchedulers
import unnamed.SignUpView2
import unnamed.WithdrawInfo

/**
 * Keeps one account update subscription per pusher channel.
 */
class PortfolioCardInteractor(dataManager: PortfolioDataManager) : BasePresenter2<SignUpView2, PortfolioDataManager>() {
    /**
     * Binding a channel again replaces its map entry; both disposables stay in subscriptions.
     */
    val channelDisposables: HashMap<String, Disposable> = HashMap()
    init {
        this.dataManager = dataManager
    }

    /**
     * Work runs on the computation scheduler and results arrive on the main thread. Updates
     * without a point are dropped, and errors are only printed.
     */
    fun bindAccountPusher(account: CurrencyBalance, accounts: Accounts, homeAccount: BankTransferQuote, defaultCryptoAccount: WithdrawInfo) {
        val channel: String = account.pusherChannel
        val disposable = dataManager.subscribeAccountUpdates(channel, account, accounts, homeAccount.toRateCurrency(), defaultCryptoAccount.toRateCurrency())
                .subscribeOn(RxSchedulers.COMPUTATION)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ portfolioData ->
                    portfolioData.point?.let { view.onNavigateNext(portfolioData) }
                }, Throwable::printStackTrace)
        channelDisposables.put(channel, disposable)
        subscriptions.add(disposable)
    }

    var portfolioDisposable: Disposable? = null
}
