package mobi.gartator.ui.home.portfolio

import unnamed.Account
import unnamed.Accounts
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.BalanceRateInteractor
import unnamed.BankTransferQuote
import unnamed.BasePresenter2
import io.reactivex.disposables.Disposable
import unnamed.RxSchedulers
import unnamed.TradeCallback
import unnamed.WithdrawInfo

class PortfolioInteractor(dataManager: BalanceRateInteractor)
    : BasePresenter2<TradeCallback, BalanceRateInteractor>() {

    var lastDisposable: Disposable? = null
    val channelDisposables = HashMap<String, Disposable>()

    init {
        this.dataManager = dataManager
    }

    fun bindAccountPusher(currency: Account, accountsResponse: Accounts, homeAccount: BankTransferQuote, defaultCryptoAccount: WithdrawInfo) {
        val channel = currency.pusherChannel
        val disposable = dataManager.subscribeAccountUpdates(channel, currency, accountsResponse, homeAccount.toRateCurrency(), defaultCryptoAccount.toRateCurrency())
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Updates without a point are dropped; the whole update, not just the point,
                    // goes to the view on the main thread.
                    it.point?.run {
                        viewState.onRequestStarted(it)
                    }
                }, Throwable::printStackTrace)

        // Binding the same channel again overwrites this entry, while the earlier subscription
        // stays in disposables.
        channelDisposables[channel] = disposable
        disposables.add(disposable)
    }

    override fun unbindAllChannels() {
        channelDisposables.forEach { (c, s) ->
            dataManager.markRateUpdated(dataManager.toString(), c, s)
        }
        // Cleared only after every channel and its subscription have been passed to
        // markRateUpdated.
        channelDisposables.clear()
    }
}
