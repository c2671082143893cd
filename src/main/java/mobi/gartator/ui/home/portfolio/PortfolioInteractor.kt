/*
 * Runs live account-rate subscriptions for a TradeCallback view. bindAccountPusher subscribes per
 * pusher channel, passes emissions that carry a point to the view on the main thread, and records
 * each subscription by channel. unbindAllChannels reports every recorded channel to
 * markRateUpdated, then empties the map.
 */
package mobi.gartator.ui.home.portfolio

import unnamed.WalletAccount
import unnamed.Accounts
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.BalanceRateInteractor
import unnamed.BankTransferQuote
import unnamed.BaseInteractor
import io.reactivex.disposables.Disposable
import unnamed.RxSchedulers
import unnamed.TradeCallback
import unnamed.WithdrawInfo

class PortfolioInteractor(dataManager: BalanceRateInteractor)
    : BaseInteractor<TradeCallback, BalanceRateInteractor>() {

    var lastDisposable: Disposable? = null
    val channelDisposables = HashMap<String, Disposable>()

    init {
        this.dataManager = dataManager
    }

    /** The presenter, data manager and subscriptions under the names PortfolioPresenter uses. */
    val mPresenter: TradeCallback get() = view
    val viewState: TradeCallback get() = view
    val mDataManager get() = dataManager
    val dataSource get() = dataManager
    val mCompositeDisposable get() = subscriptions
    var ratePusherDisposable: Disposable?
        get() = lastDisposable
        set(value) {
            // The previous disposable is handed to dispose before it is replaced, and a null value
            // only clears the slot without adding anything to subscriptions.
            dispose(lastDisposable)
            lastDisposable = value
            value?.let { subscriptions.add(it) }
        }

    fun bindRatePusher(account: WalletAccount, accounts: Accounts, homeAccount: BankTransferQuote, cryptoAccount: WithdrawInfo) =
            bindAccountPusher(account, accounts, homeAccount, cryptoAccount)

    fun unbindRatePushers() = unbindAllChannels()

    fun bindAccountPusher(currency: WalletAccount, accountsResponse: Accounts, homeAccount: BankTransferQuote, defaultCryptoAccount: WithdrawInfo) {
        val channel = currency.pusherChannel
        val disposable = dataManager.subscribeAccountUpdates(channel, currency, accountsResponse, homeAccount.toRateCurrency(), defaultCryptoAccount.toRateCurrency())
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Emissions whose point is null are dropped; otherwise the whole update, not
                    // just the point, goes to onRequestStarted.
                    it.point?.run {
                        viewState.onRequestStarted(it)
                    }
                }, Throwable::printStackTrace)

        // A second bind on the same channel overwrites the map entry, so unbindAllChannels only
        // sees the latest subscription for that channel.
        channelDisposables[channel] = disposable
        disposables.add(disposable)
    }

    fun unbindAllChannels() {
        channelDisposables.forEach { (c, s) ->
            dataManager.markRateUpdated(dataManager.toString(), c, s)
        }
        channelDisposables.clear()
    }
}
