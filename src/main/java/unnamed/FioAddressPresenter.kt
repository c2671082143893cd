package unnamed

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mobi.gartator.ui.base.BasePresenter
import java.util.Locale

/**
 * Presenter of the FIO address manager: the user's FIO address (GET /fio_address) and, for each
 * FIO-enabled currency, whether it is linked. Currencies not linked yet can be selected and
 * linked together (POST /fio_address/add_pub_address, see FioClickListener).
 */
class FioAddressPresenter(context: Context, interactor: DataManagerPresenter) :
    BasePresenter<LoadableView, DataManagerPresenter>() {
    /** Symbols picked for linking. */
    val selectedCurrencies: MutableList<String> = ArrayList()
    /** Symbols that may still be linked. */
    val linkableCurrencies: MutableList<String> = ArrayList()
    /** Currencies already linked (pending or confirmed). */
    val mainCurrencies: MutableList<WalletAddress> = ArrayList()
    /** Currencies not linked yet. */
    val otherCurrencies: MutableList<WalletAddress> = ArrayList()
    var showPending = false
    var query = ""
    var fioAddress: CurrencyAddress? = null

    /** The selection sent by the link button. */
    val fioAddressNames: MutableList<String>
        get() = selectedCurrencies

    /** The currencies the selection can grow to. */
    val filteredAddresses: List<String>
        get() = linkableCurrencies

    init {
        this.context = context
        this.interactor = interactor
    }

    override fun onSessionStateChanged(isLoggedIn: Boolean) {
        if (isLoggedIn && view != null) {
            loadAccounts()
        }
    }

    fun loadAccounts() {
        view?.showLoading()
        refreshData()
    }

    fun refreshData() {
        val repository = interactor!!.dataManager
        val disposable = repository.fetchFioAddressInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onFioAddressLoaded(it) }, { onError(it) })
        interactor!!.subscriptions.add(disposable)
    }

    fun onFioAddressLoaded(address: CurrencyAddress) {
        fioAddress = address
        val codes = address.currencies.mapNotNull { it.getCurrency() }
        mainCurrencies.clear()
        otherCurrencies.clear()
        linkableCurrencies.clear()
        selectedCurrencies.clear()
        for (code in codes) {
            val linked = address.currencies.firstOrNull { code.equals(it.getCurrency(), ignoreCase = true) }
            if (linked != null && linked.isPendingOrConfirmed) {
                linked.setSelected(true)
                mainCurrencies.add(linked)
            } else {
                linkableCurrencies.add(code)
                otherCurrencies.add(WalletAddress(code, "", ""))
            }
        }
        view?.let {
            it.dismiss()
            it.showTitle(address.address ?: "")
            it.setVisibleState(linkableCurrencies.isEmpty())
            it.setEnabledState(false)
            it.setActiveState(false)
        }
        updateCurrencies(mainCurrencies, otherCurrencies)
    }

    fun onError(throwable: Throwable) {
        view?.let {
            it.dismiss()
            it.showError(AppUtils.getErrorMessage(context, throwable))
        }
    }

    /** After linking: tell the caller that links changed and load the state again. */
    fun onLinked() {
        view?.clearItems()
        refreshData()
    }

    fun isLinked(currency: WalletAddress): Boolean = currency.isPendingOrConfirmed

    fun updateCurrencies(main: List<WalletAddress>, other: List<WalletAddress>) {
        val needle = query.lowercase(Locale.US)
        val items = ArrayList<WalletAddress>()
        for (currency in main + other) {
            if ((currency.getCurrency() ?: "").lowercase(Locale.US).contains(needle)) {
                items.add(currency)
            }
        }
        view?.showItems(items)
    }

    fun filterByQuery(query: String) {
        this.query = query
        updateCurrencies(mainCurrencies, otherCurrencies)
    }
}
