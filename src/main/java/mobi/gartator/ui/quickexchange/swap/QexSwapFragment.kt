/*
 * Drives a two-sided currency swap screen. In onCreate it builds the presenter over an interactor
 * and a realtime stream service. After that it sends debounced edits from the exchange and receive
 * fields to the presenter and draws whatever the presenter pushes back through the
 * QexSwapScreenView methods. Edited amounts travel from their sources through a 500 ms debounce
 * onto the main thread and into onInputTextChanged, which resets the form, stores the amount and
 * asks the interactor for a new quote. A chosen currency and the return from the success screen
 * come back through onActivityResult, keyed by the two request codes. The presenter is attached in
 * onViewCreated and detached in onDestroyView, and the four error popups share one gate: a popup
 * shows only when none is visible or it is the visible one.
 */
package mobi.gartator.ui.quickexchange.swap

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gartator.liquid.R

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_quick_exchange_swap.*

import mobi.gartator.data.models.quickexchange.QEXType
import mobi.gartator.ui.base.BaseMainFragment
import mobi.gartator.ui.deposit.SelectAccountActivity
import mobi.gartator.ui.quickexchange.result.QuickExchangeSuccessActivity

import unnamed.AppUtils
import unnamed.ExchangeAmountSource
import unnamed.QexExchangeNowClickListener
import unnamed.FormatUtils
import unnamed.QexSwapScreenView
import unnamed.OrderResponse
import unnamed.QexSwapClickListener
import unnamed.QexSwapInteractor
import unnamed.QexSwapPresenter
import unnamed.RealtimeStreamService
import unnamed.QexSwapReceiveAmountSource
import unnamed.ReceiveClickListener
import unnamed.ReceiveErrorClickListener
import unnamed.SignInClickListener
import unnamed.SwapClickListener
import unnamed.SwapIconClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Acts as the view for QexSwapPresenter. The presenter calls back into the overrides below, and
 * the click listeners get the fragment itself as their argument.
 */
class QexSwapFragment : BaseMainFragment(), QexSwapScreenView {
    /**
     * Assigned in onCreate; as a lateinit, any read before that throws.
     */
    lateinit var mPresenter: QexSwapPresenter

    /** The presenter, under the name the click listeners use. */
    val presenter: QexSwapPresenter
        get() = mPresenter
    /**
     * Taken off receive_edt while setReceiveAmount writes text, so text set by the code is not
     * read back as user input. Both watchers must be assigned before setReceiveAmount or
     * setExchangeAmount runs.
     */
    lateinit var mReceiveTextWatcher: TextWatcher
    lateinit var mExchangeTextWatcher: TextWatcher
    /**
     * The JvmName renames the generated setter, which would otherwise clash on the JVM with the
     * setExchangeEnabled(Boolean) override below.
     */
    @set:JvmName("setExchangeEnabledFlag") var isExchangeEnabled = false
    /**
     * Holds the two amount subscriptions made in onViewCreated. They are disposed in
     * onDestroyView.
     */
    private val disposables = mutableListOf<Disposable>()
    /**
     * Set only when showExchangeError actually displays its popup, and overwritten each time. It
     * stays empty until then.
     */
    var exchangeDealableQty = ""
    var receiveDealableQty = ""

    /**
     * Builds the presenter stack by hand. API, local storage, remote config and socket manager go
     * into RealtimeStreamService, the interactor wraps that service, and the presenter wraps the
     * context and the interactor.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = this.component
        val context = component.contextProvider.get()
        val localService = component.appComponent.getLocalService()
        val appService = component.appComponent.getApiService2()
        val remoteManager = component.appComponent.getRemoteConfigManager()
        val realtimeSocketManager = component.appComponent.getRealtimeSocketManager()
        val streamService = RealtimeStreamService(appService, localService, remoteManager, realtimeSocketManager)
        val subscriptions = QexSwapInteractor(streamService)
        mPresenter = QexSwapPresenter(context, subscriptions)
        mPresenter.sessionMonitor = component.appComponent.getAppConfig()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_quick_exchange_swap, container, false)

    override fun onDestroyView() {
        // Cancels the pending quote update first. Then it disposes the input streams, so no late
        // debounced amount can start a new update, and only then detaches the presenter.
        mPresenter.subscriptions.cancelPendingUpdate()
        disposables.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        mPresenter.detachView()
        super.onDestroyView()
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before any stream or listener is created, so their callbacks always find a
        // view.
        mPresenter.attachView(this)
        // Shown and dismissed by showProgress and hideProgress, which tolerate it being null.
        progressDialog = AppUtils.createLoadingDialog(activity)
        // The custom keyboard serves both fields; onBackPressed hides it through the same layout.
        keyboard_layout.bindEditText(exchange_edt)
        keyboard_layout.bindEditText(receive_edt)
        exchange_edt.requestFocus()

        val exchangeSubscriber = ExchangeAmountSource(this)
        // With LATEST, only the newest undelivered value is kept. The debounce emits only after
        // 500 ms without a change, so typing 1, 12 and 125 quickly delivers just 125, once.
        val exchangeAmountObservable = Flowable.create(exchangeSubscriber, BackpressureStrategy.LATEST)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val exchangeAmountSubscriber = exchangeAmountObservable.subscribe(this::onInputTextChanged)
        disposables.add(exchangeAmountSubscriber)

        // Same pipeline for the receive field. Both streams end in onInputTextChanged, which tells
        // the fields apart by the View in the pair.
        val receiveSubscriber = QexSwapReceiveAmountSource(this)
        val receiveAmountObservable = Flowable.create(receiveSubscriber, BackpressureStrategy.LATEST)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val receiveAmountSubscriber = receiveAmountObservable.subscribe(this::onInputTextChanged)
        disposables.add(receiveAmountSubscriber)

        // Each listener gets the fragment and reaches the presenter through the presenter getter.
        ic_swap.setOnClickListener(SwapIconClickListener(this))
        exchange_now_btn.setOnClickListener(QexExchangeNowClickListener(this))
        change_exchange_view.setOnClickListener(QexSwapClickListener(this))
        change_receive_view.setOnClickListener(ReceiveClickListener(this))
        btn_signin_register.setOnClickListener(SignInClickListener(this))
        exchange_edt_view_error.setOnClickListener(SwapClickListener(this))
        receive_edt_view_error.setOnClickListener(ReceiveErrorClickListener(this))
    }

    /**
     * Takes a pair of amount and source field. The amount is converted to Double, and the view is
     * compared by reference with the two edit texts; any other view is ignored.
     */
    private fun onInputTextChanged(result: Pair<Number, View>) {
        val amount = result.first.toDouble()
        val view = result.second

        if (view == exchange_edt) {
            // The form is reset and the amount stored even when account info has not loaded.
            // onStart later reuses the stored amount when it rebuilds the order.
            val currentPresenter = mPresenter.apply {
                resetForm()
                exchangeAmount = amount
            }

            // Input is ignored until the exchange account information has loaded
            if (currentPresenter.isExchangeAccountInformationInitialized()) {
                // When validateSameFiatPair reports a match, only the change-receive error is
                // shown and no quote is requested.
                if (currentPresenter.validateSameFiatPair()) {
                    currentPresenter.view.showChangeReceiveError(
                            currentPresenter.mContext.getString(R.string.quick_exchange_error_same_fiat_currency)
                    )
                    return
                }

                currentPresenter.apply {
                    qexType = QEXType.EXCHANGE
                    // Compares strictly against the free balance and also requires
                    // hasActiveSubscriptions. With freeBalance 10, an amount of 12 warns and 10
                    // does not; any other case hides the balance error.
                    if (amount > mExchangeAccountInformation.freeBalance && hasActiveSubscriptions()) {
                        showInsufficientBalance()
                    } else {
                        this.view.hideAvailableBalanceError()
                    }
                    // The quote is requested even when the insufficient-balance warning is shown.
                    subscriptions.updateQuickExchange(buildOrder(amount))
                }
            }
        } else if (view == receive_edt) {
            val currentPresenter = mPresenter.apply {
                resetForm()
                receiveAmount = amount
            }

            // Input is ignored until the receive account information has loaded
            if (currentPresenter.isReceiveAccountInfoInitialized()) {
                if (currentPresenter.validateSameFiatPair()) {
                    currentPresenter.view.showChangeReceiveError(
                            currentPresenter.mContext.getString(R.string.quick_exchange_error_same_fiat_currency)
                    )
                    return
                }

                currentPresenter.apply {
                    // The receive side skips the balance check and only marks the order type
                    // before requesting a quote.
                    qexType = QEXType.RECEIVE
                    subscriptions.updateQuickExchange(buildOrder(amount))
                }
            }
        }
    }

    override fun showSignInButton() {
        btn_signin_register.visibility = View.VISIBLE
        // INVISIBLE keeps the exchange button's space in the layout, while the sign-in button is
        // removed with GONE in the opposite case.
        exchange_now_btn.visibility = View.INVISIBLE
    }

    override fun showExchangeButton() {
        btn_signin_register.visibility = View.GONE
        exchange_now_btn.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    override fun setRate(stringRate: String?) {
        // A null rate fills the format with "-"; onStart and the currency-change paths pass null
        // to reset the label.
        rate_tv.text = String.format(getString(R.string.quick_exchange_swap_label_rate), stringRate ?: "-")
    }

    @SuppressLint("SetTextI18n")
    override fun setEstimatedBalance(value: Double, symbol: String, precision: Int) {
        // Adds the receive field's value to the given balance, parsed through
        // AppUtils.parseDoubleOrZero. For example, 5.0 with "2.5" in the field displays 7.5.
        val receivedValue = receive_edt.text.toString().parseDoubleOrZero()
        estimated_balance_tv.setAmount(value + receivedValue, symbol, "max", precision)
    }

    override fun showAvailableBalance(value: Double, symbol: String, precision: Int) {
        // The same precision is passed for both precision parameters of setAmountWithPrecision.
        available_balance_tv.setAmountWithPrecision(value, symbol, "max", precision, precision)
    }

    @SuppressLint("SetTextI18n")
    override fun showExchangeCurrency(exchangeCurrency: String) {
        ic_exchange.setCurrency(exchangeCurrency)
        // Only the exact code GRAMP is replaced by a fixed label; other codes are shown as given.
        exchange_tv.text = if ("GRAMP" == exchangeCurrency) "GRAM\uD83D\uDD12" else exchangeCurrency
    }

    @SuppressLint("SetTextI18n")
    override fun showReceiveCurrency(receiveCurrency: String) {
        ic_receive.setCurrency(receiveCurrency)
        receive_tv.text = if ("GRAMP" == receiveCurrency) "GRAM\uD83D\uDD12" else receiveCurrency
    }

    override fun setReceiveAmount(quantity: Double?) {
        receive_edt.removeTextChangedListener(mReceiveTextWatcher)
        // Null and 0.0 both empty the field. Other values use Double.toString, so 2.0 shows as
        // "2.0" and 0.00001 as "1.0E-5".
        if (quantity == null || quantity == 0.0) {
            receive_edt.setText("")
        } else {
            receive_edt.setText(quantity.toString())
        }
        // Runs after the new text is set and while the watcher is still detached.
        mPresenter.updateReceiveBalance()
        receive_edt.addTextChangedListener(mReceiveTextWatcher)
    }

    override fun setExchangeAmount(quantity: Double?) {
        exchange_edt.removeTextChangedListener(mExchangeTextWatcher)
        if (quantity == null || quantity == 0.0) {
            exchange_edt.setText("")
        } else {
            exchange_edt.setText(quantity.toString())
        }
        // Unlike the receive side, no balance is refreshed after the text changes.
        exchange_edt.addTextChangedListener(mExchangeTextWatcher)
    }

    private fun String.parseDoubleOrZero() = AppUtils.parseDoubleOrZero(this)

    override fun showError(errorMessage: String) {
        AppUtils.showWarningOrPermissionDialog(context, errorMessage)
    }

    override fun showProgress() {
        progressDialog?.show()
    }

    override fun hideProgress() {
        progressDialog?.dismiss()
    }

    override fun openCurrencySelect(qexType: QEXType, excludedCurrencies: Array<String>) {
        // The type's name is sent out and comes back as the "qex_type" extra, which
        // onActivityResult turns back into a QEXType with valueOf.
        val intent = SelectAccountActivity.createIntent(activity,  qexType.name).apply {
            putExtra("excluded_currency", excludedCurrencies)
            putExtra("is_qex_card", false)
        }

        startActivityForResult(intent, REQUEST_CODE_SELECT_CURRENCY)
    }

    override fun hideExchangeError() {
        exchange_edt_view_error.visibility = View.GONE
    }

    override fun showExchangeError(errorMessage: SpannableString, dealableQty: String) {
        // Gate shared by all four popups. This one shows only if every popup is GONE or it is
        // already the visible one; otherwise the call is dropped and the stored quantity is left
        // unchanged.
        if (!areAllErrorsHidden() && !isViewVisible(exchange_edt_view_error)) return
        exchange_edt_view_error.bringToFront()
        exchange_edt_view_error.visibility = View.VISIBLE
        exchange_edt_error_content.text = errorMessage
        this.exchangeDealableQty = dealableQty
    }

    override fun hideAvailableBalanceError() {
        available_balance_view_error.visibility = View.GONE
    }

    override fun showAvailableBalanceError(errorMessage: String, isBuyCryptoSuggestion: Boolean) {
        if (!areAllErrorsHidden() && !isViewVisible(available_balance_view_error)) return
        available_balance_view_error.bringToFront()
        available_balance_view_error.visibility = View.VISIBLE
        available_balance_view_error_content.text = errorMessage

        // A buy suggestion uses primary text on the tooltip colour; otherwise label text with the
        // danger colour is used. The matching background is picked below.
        val textColor = AppUtils.getThemeColor(context!!, if (isBuyCryptoSuggestion) R.attr.text_primary else R.attr.text_label)
        val tintColor = AppUtils.getThemeColor(context!!, if (isBuyCryptoSuggestion)  R.attr.background_tooltip else R.attr.color_semantic_danger)
        val background = if (isBuyCryptoSuggestion) {
            R.drawable.bg_qex_popup_suggestion
        } else {
            R.drawable.bg_qex_popup_error
        }
        // SRC_ATOP paints the tint over the icon's drawn pixels and keeps its transparency.
        available_balance_view_error_icon.imageTintMode = PorterDuff.Mode.SRC_ATOP
        available_balance_view_error_icon.imageTintList = ColorStateList.valueOf(tintColor)
        available_balance_view_error_content.setBackgroundResource(background)
        available_balance_view_error_content.setTextColor(textColor)
    }

    override fun showChangeReceiveError(errorMessage: String) {
        // Same gate as the other popups; the text is set before the view is raised and shown.
        if (!areAllErrorsHidden() && !isViewVisible(change_receive_view_error)) return
        change_receive_error_content.text = errorMessage
        change_receive_view_error.bringToFront()
        change_receive_view_error.visibility = View.VISIBLE
    }

    override fun hideReceiveError() {
        receive_edt_view_error.visibility = View.GONE
    }

    override fun showReceiveError(errorMessage: SpannableString, dealableQty: String) {
        if (!areAllErrorsHidden() && !isViewVisible(receive_edt_view_error)) return
        receive_edt_view_error.bringToFront()
        receive_edt_view_error.visibility = View.VISIBLE
        receive_edt_error_content.text = errorMessage
        this.receiveDealableQty = dealableQty
    }

    override fun hideChangeReceiveError() {
        change_receive_view_error.visibility = View.GONE
    }

    override fun setExchangeEnabled(isEnable: Boolean) {
        exchange_now_btn.isEnabled = isEnable
    }

    override fun trackExchange(exchangeResponse: OrderResponse, rate: String, exchangeCurrency: String, receiveCurrency: String) {
        // Empty id and quantity strings are recorded as null rather than as empty text.
        val properties = HashMap<String, Any?>()
        exchangeResponse.apply {
            properties["market"] = "spot"
            properties["payment_method"] = "Liquid Wallet"
            properties["transaction_id"] = if (TextUtils.isEmpty(id)) null else id
            // The two codes are joined with no separator under Locale.US, so BTC and USD give
            // "BTCUSD".
            properties["currencyPair"] = String.format(Locale.US, "%s%s", exchangeCurrency, receiveCurrency)
            // The rate must be numeric text, because Double.valueOf throws on anything else.
            properties["rate"] = FormatUtils.toPlainString2(java.lang.Double.valueOf(rate))
            properties["exchange_currency"] = exchangeCurrency
            properties["exchange_amount"] = if (TextUtils.isEmpty(getQuantity())) null else getQuantity()
            properties["receive_currency"] = receiveCurrency
            properties["receive_amount"] = if (TextUtils.isEmpty(getCalculatedCurrencyQuantity())) null else getCalculatedCurrencyQuantity()
        }

        trackEvent("quick exchange", properties)
    }

    override fun openSuccess(exchangeResponse: OrderResponse, exchangeCurrency: String, receiveCurrency: String) {
        val intent = Intent(activity, QuickExchangeSuccessActivity::class.java).apply {
            putExtra("exchange_data", exchangeResponse)
            putExtra("exchange_currency_key", exchangeCurrency)
            putExtra("receive_currency_key", receiveCurrency)
        }

        startActivityForResult(intent, REQUEST_CODE_OPEN_SUCCESS)
    }

    /**
     * Request codes other than the two below only reach super. A cancelled pick or a null intent
     * also changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SELECT_CURRENCY) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val currency = data.getStringExtra("currency_sending_back")
                val selectedType = data.getStringExtra("qex_type")
                val qexType = QEXType.valueOf(selectedType)
                val currentPresenter = mPresenter

                // Picking the currency already chosen on the other side swaps the pair
                when {
                    qexType == QEXType.EXCHANGE && currency == currentPresenter.mReceiveCurrency -> {
                        currentPresenter.swapCurrencies()
                        return
                    }
                    qexType == QEXType.RECEIVE && currency == currentPresenter.mExchangeCurrency -> {
                        currentPresenter.swapCurrencies()
                        return
                    }
                }

                currentPresenter.apply {
                    // The pending quote is dropped first so it cannot fill in amounts for the old
                    // currency. Rate and amounts are cleared only once both sides' account info
                    // has loaded.
                    subscriptions.cancelPendingUpdate()
                    resetForm()
                    if (isReceiveAccountInfoInitialized() && isExchangeAccountInformationInitialized()) {
                        view.setRate(null)
                        clearAmounts()
                    }

                    when (qexType) {
                        QEXType.EXCHANGE -> {
                            mExchangeCurrency = currency
                            subscriptions.setExchangeCurrency(currency)
                        }
                        QEXType.RECEIVE -> {
                            mReceiveCurrency = currency
                            subscriptions.setReceiveCurrency(currency)
                        }
                    }

                    // Labels are refreshed and quotes fetched for the new pair after the presenter
                    // and the interactor both hold the new currency.
                    updateCurrencyLabels()
                    fetchQuotes()
                }
                return
            }
        } else if (requestCode == REQUEST_CODE_OPEN_SUCCESS) {
            // Handled whatever resultCode the success screen returns. It clears the shown figures
            // and reloads account info for both currencies so balances reflect the finished
            // exchange.
            mPresenter.apply {
                if (isReceiveAccountInfoInitialized() && isExchangeAccountInformationInitialized()) {
                    view.setRate(null)
                    clearAmounts()
                }
                subscriptions.fetchAccountInformation(QEXType.EXCHANGE, mExchangeCurrency)
                subscriptions.fetchAccountInformation(QEXType.RECEIVE, mReceiveCurrency)
            }
            return
        }
    }

    /**
     * Each start reloads both currencies from local storage, so the pair chosen earlier is
     * restored. It then resets the rate and disables exchanging, picks the button by subscription
     * state, and rebuilds the order from the stored amount.
     */
    override fun onStart() {
        super.onStart()
        mPresenter.apply {
            var currency = subscriptions.streamService.mLocalService.getExchangeCurrencyInQexSwap()
            mExchangeCurrency = currency
            currency = subscriptions.streamService.mLocalService.getReceiveCurrencyInQexSwap()
            mReceiveCurrency = currency
            updateCurrencyLabels()

            fetchQuotes()

            view.setRate(null)
            view.setExchangeEnabled(false)
            if (hasActiveSubscriptions()) {
                view.showExchangeButton()
            } else {
                view.showSignInButton()
            }

            // The when has no else branch, so EXCHANGE and RECEIVE are all the values qexType can
            // take here. The amount comes from the field the user last edited.
            val amount = when (mPresenter.qexType) {
                QEXType.EXCHANGE -> exchangeAmount
                QEXType.RECEIVE -> receiveAmount
            }
            subscriptions.updateQuickExchange(buildOrder(amount))
        }
    }

    /**
     * Passes on what keyboard_layout.hideIfVisible returns, so the host can learn whether the back
     * press hid the keyboard.
     */
    fun onBackPressed(): Boolean {
        return keyboard_layout.hideIfVisible()
    }

    fun isViewVisible(view: View): Boolean {
        return view.visibility == View.VISIBLE
    }

    /**
     * Only GONE counts as hidden, so a popup set to INVISIBLE would still block the show methods.
     */
    fun areAllErrorsHidden(): Boolean {
        return exchange_edt_view_error.visibility == View.GONE &&
                receive_edt_view_error.visibility == View.GONE &&
                available_balance_view_error.visibility == View.GONE &&
                change_receive_view_error.visibility == View.GONE
    }

    companion object {
        /**
         * The two request codes differ, so onActivityResult can tell the currency picker from the
         * success screen.
         */
        const val REQUEST_CODE_SELECT_CURRENCY = 8

        const val REQUEST_CODE_OPEN_SUCCESS = 132

        const val INITIAL_STATE = 0
    }
}
