package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import android.content.Context
import mobi.gartator.ui.base.BasePresenter

/**
 * Presenter that shows a crypto address.
 */
class CryptoAddressPresenter
/**
 * Instantiates a new crypto address presenter.
 *
 * @param context    the context
 * @param interactor the interactor
 */
    (context: Context, interactor: TransactionDataAdapter) : BasePresenter<AddCryptoAddressView, TransactionDataAdapter?>(),
    HistoryItem {
    @JvmField
    var pendingQuery: String? = null

    init {
        this.context = context
        this.interactor = interactor
        // The interactor reports back to this presenter, so this link must exist before any
        // request starts.
        interactor.view = this
    }

    // Loading is hidden first so the indicator does not stay over the error message.
    @Override
    override fun showError(throwable: Throwable) {
        (view as AddCryptoAddressView).hideLoading()
        (view as AddCryptoAddressView).showError(AppUtils.getErrorMessage(context, throwable))
    }

    /**
     * Show the results on the screen
     *
     * @param cryptoAddress the crypto address to show
     */
    override fun showQuestionnaire(cryptoAddress: CryptoAddress) {
        (view as AddCryptoAddressView).hideLoading()
        (view as AddCryptoAddressView).showUserProfile(cryptoAddress)
        (view as AddCryptoAddressView).onBackPressed()
    }

    // Session changes need no reaction here.
    @Override
    override fun onSessionStateChanged(isSignedIn: Boolean) {
    }

    /**
     * PUT /crypto_withdrawal_addresses/{id}: the address picked by pendingQuery gets the new
     * label; the updated address comes back through showQuestionnaire.
     */
    fun updateAddressLabel(label: String) {
        val addressId = pendingQuery ?: return
        val interactor = this.interactor ?: return
        (view as AddCryptoAddressView).showLoading()
        val disposable = interactor.dataManager.remoteApi.getBankAccounts(addressId, label)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showQuestionnaire(it as CryptoAddress) }, { showError(it) })
        interactor.subscriptions.add(disposable)
    }
}
