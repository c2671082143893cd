/*
 * Runs the card purchase form of the quick exchange: a value entered in the pay field or the
 * receive field reaches onInputTextChanged through a 500 ms debounced stream, and the presenter
 * then requests a spot quote for that side. The presenter answers through the QuickExchangeView
 * overrides below, whose names often differ from their effect, so each is described by what it
 * changes on screen. onCreate builds mPresenter before onViewCreated attaches the view and wires
 * listeners, and onDestroyView stops quotes and streams before detaching. The currency picker and
 * the card payment screen are started for a result, and either result restarts quoting.
 */
package mobi.gartator.ui.quickexchange.card

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gartator.liquid.R

import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.flowable.FlowableCreate

import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_quick_exchange_buy_crypto.*

import mobi.gartator.data.models.quickexchange.QEXType
import mobi.gartator.ui.base.BaseMainFragment
import mobi.gartator.ui.deposit.SelectAccountActivity
import mobi.gartator.ui.quickexchange.iframe.WebViewCardPaymentActivity

import unnamed.findCachedViewById
import unnamed.AppUtils
import unnamed.ChangeExchangeClickListener
import unnamed.ExchangeButtonUpdater
import unnamed.ExchangeTextSource
import unnamed.NonEmptyStringConsumer
import unnamed.QexCardClickListener
import unnamed.QexCardPresenter
import unnamed.QexExchangeClickListener
import unnamed.QexReceiveClickListener
import unnamed.QuickExchangeView
import unnamed.QuoteModel
import unnamed.ReceiveAmountSource
import unnamed.ReceiveErrorClickListener
import unnamed.RefreshPresenter
import unnamed.RealtimeStreamService
import unnamed.RxSchedulers
import unnamed.QexCardSignInClickListener
import unnamed.StackTraceConsumer

/**
 * Serves as the presenter's view; several overrides only toggle a pair of widgets, with the
 * sign-in and exchange buttons swapped by dismiss and showSuccess.
 */
class QexCardFragment : BaseMainFragment(), QuickExchangeView {
    /**
     * Assigned once in onCreate; reading it earlier throws because the property is lateinit.
     */
    lateinit var mPresenter: QexCardPresenter

    /** The presenter, under the name the click listeners use. */
    val presenter: QexCardPresenter
        get() = mPresenter

    /**
     * Detached and reattached around programmatic text changes in setMinAmount and setMaxAmount.
     * Nothing in this class assigns them, so those setters throw unless they were set first.
     */
    lateinit var mReceiveTextWatcher: TextWatcher
    lateinit var mExchangeTextWatcher: TextWatcher

    var inputFlag: Boolean = false

    private val disposables = mutableListOf<Disposable>()

    /**
     * Dealable quantity from the last pay-field error that showSummary actually displayed;
     * receiveDealableQuantity does the same for showHighlightedMessage. Each keeps its old value
     * when the error call is ignored.
     */
    var exchangeDealableQuantity: String = ""
    var receiveDealableQuantity: String = ""

    /** The last amounts typed in the pay and receive fields. */
    var exchangeAmount: Double = 0.0
    var receiveAmount: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Build the presenter from the dependencies provided by the injected component
        val fragmentComponent = component
        val context = fragmentComponent.contextProvider.get()
        val appComponent = fragmentComponent.appComponent
        val apiService = Objects.requireNonNull(
            appComponent.apiService2,
            "Cannot return null from a non-@Nullable component method"
        )
        val localService = Objects.requireNonNull(
            appComponent.localService,
            "Cannot return null from a non-@Nullable component method"
        )
        val appDataService = Objects.requireNonNull(
            appComponent.remoteConfigManager,
            "Cannot return null from a non-@Nullable component method"
        )
        val socketManager = Objects.requireNonNull(
            appComponent.realtimeSocketManager,
            "Cannot return null from a non-@Nullable component method"
        )

        // The stack is built inside out: RealtimeStreamService over the four services, wrapped in
        // RefreshPresenter, then handed with the context to QexCardPresenter.
        mPresenter = QexCardPresenter(
            context,
            RefreshPresenter(
                RealtimeStreamService(
                    apiService,
                    localService,
                    appDataService,
                    socketManager
                )
            )
        ).apply {
            // sessionMonitor is set only after the constructor returns, inside apply.
            sessionMonitor = Objects.requireNonNull(
                appComponent.appConfig,
                "Cannot return null from a non-@Nullable component method"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quick_exchange_buy_crypto, container, false)
    }

    override fun onStart() {
        super.onStart()
        // When logged in, the exchange button is shown and sign-in hidden (dismiss); otherwise the
        // reverse (showSuccess). Both calls go through the presenter's view, which onViewCreated
        // attached before onStart runs.
        if (mPresenter.isLoggedIn()) {
            mPresenter.view.dismiss()
        } else {
            mPresenter.view.showSuccess()
        }
    }

    @SuppressLint("CheckResult")
    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter.attachView(this)
        // Init loading dialog
        if (savedInstanceState == null) {
            progressDialog = AppUtils.createLoadingDialog(activity)
            keyboard_layout.bindEditText(exchange_edt)
            keyboard_layout.bindEditText(receive_edt)

            exchange_edt.requestFocus()
            // LATEST keeps only the newest pair if the subscriber falls behind, and debounce
            // passes a value only after 500 ms with no newer one, so three values emitted within
            // 500 ms of each other reach onInputTextChanged, on the main thread, as just the last.
            disposables.add(
                FlowableCreate(ExchangeTextSource<Pair<Double, View>>(this), BackpressureStrategy.LATEST)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onInputTextChanged)
            )
            disposables.add(
                FlowableCreate(ReceiveAmountSource<Pair<Double, View>>(this), BackpressureStrategy.LATEST)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onInputTextChanged)
            )
            // Posted, so ExchangeButtonUpdater runs on a later main-thread pass rather than inside
            // onViewCreated.
            exchange_now_btn.post(ExchangeButtonUpdater(this))
            exchange_now_btn.setOnClickListener(QexCardClickListener(this))
            change_exchange_view.setOnClickListener(ChangeExchangeClickListener(this))
            change_receive_view.setOnClickListener(QexReceiveClickListener(this))
            btn_signin_register.setOnClickListener(QexCardSignInClickListener(this))
            exchange_edt_view_error.setOnClickListener(QexExchangeClickListener(this))
            receive_edt_view_error.setOnClickListener(ReceiveErrorClickListener(this))

            // Null when there are no arguments or no such key; it is stored as quoteId and passed
            // to refresh unchanged.
            val quoteId = arguments?.getString("CARD_RECEIVE_CURRENCY")

            val view: QuickExchangeView = mPresenter.view
            // Starting state: the loading dialog is shown (showEmptyState), the rate and card fee
            // labels read "-", and the buy button is disabled.
            view.showEmptyState()
            view.setHint(null)
            view.setRate(null)
            view.setButtonEnabled(false)


            mPresenter.quoteId = quoteId

            val refreshPresenter = mPresenter.subscriptions
            val refreshView = refreshPresenter.dataManager
            val localService = refreshView.mLocalService
            // This language subscription is added to refreshPresenter.context, not to the
            // fragment's disposables, so onDestroyView does not dispose it.
            refreshPresenter.context.add(localService.observeLanguage()
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    NonEmptyStringConsumer.INSTANCE, StackTraceConsumer
                ))
            refreshPresenter.refresh(mPresenter.quoteId)
        }
    }

    /**
     * Routes a debounced value by the view it came from; views other than the two fields are
     * ignored. Both branches clear the deal state and record the amount, but a quote is requested
     * only once that side's currency is set, with QEXType recording which field drove it.
     */
    private fun onInputTextChanged(pair: Pair<Double, View>) {
        val input = pair.first
        val view = pair.second

        when (view) {
            exchange_edt -> {
                mPresenter.run {
                    resetDealState()
                    exchangeAmount = input
                    if (payCurrency != null) {
                        quexType = QEXType.EXCHANGE
                        requestFxSpotQuote(input)
                    }
                }
            }

            receive_edt -> {
                mPresenter.run {
                    resetDealState()
                    receiveAmount = input
                    if (receiveCurrency != null) {
                        quexType = QEXType.RECEIVE
                        requestFxSpotQuote(input)
                    }
                }
            }
        }
    }

    /**
     * Returns whatever the keyboard layout's hideIfVisible returns.
     */
    fun onBackPressed() = keyboard_layout.hideIfVisible()

    /**
     * Shows the loading dialog unless it is already showing; does nothing while progressDialog is
     * null.
     */
    override fun showEmptyState() {
        progressDialog?.run {
            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * Counterpart of showEmptyState: dismisses the dialog only if it is showing.
     */
    override fun hideProgress() {
        progressDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // Quote requests stop and both debounced subscriptions are disposed before detachView, so
        // no late input reaches onInputTextChanged once the presenter has let go of this view.
        mPresenter.stopQuoteRequests()
        disposables.forEach { it.run { if (!isDisposed) dispose() } }
        mPresenter.detachView()
        super.onDestroyView()
    }


    /**
     * Sets the pay-side currency: the icon gets the raw code, while the label shows a different
     * text for GRAMP, matched case-insensitively. showConfirmation does the same for the receive
     * side.
     */
    override fun setAmount(exchangeCurrency: String) {
        var displayTicker = exchangeCurrency

        if ("GRAMP".equals(exchangeCurrency, ignoreCase = true)) {
            displayTicker = "GRAM\uD83D\uDD12"
        }

        ic_exchange.setCurrency(exchangeCurrency)
        exchange_tv.text = displayTicker
    }

    override fun setMaxAmount(quantity: Double?) {
        // The watcher is removed during setText so this programmatic change is not treated as
        // typing; null or 0.0 empties the field, and 2.5 is written as "2.5".
        exchange_edt.removeTextChangedListener(mExchangeTextWatcher)
        if (quantity != null && !quantity.equals(0.0)) {
            exchange_edt.setText(quantity.toString())
        } else {
            exchange_edt.setText("")
        }
        exchange_edt.addTextChangedListener(mExchangeTextWatcher)
    }

    /**
     * Same as setMaxAmount but for the receive field, with showAccountBalance called while the
     * watcher is still detached.
     */
    override fun setMinAmount(quantity: Double?) {
        receive_edt.removeTextChangedListener(mReceiveTextWatcher)
        if (quantity != null && !quantity.equals(0.0)) {
            receive_edt.setText(quantity.toString())
        } else {
            receive_edt.setText("")
        }
        mPresenter.showAccountBalance()
        receive_edt.addTextChangedListener(mReceiveTextWatcher)
    }

    override fun dismiss() {
        btn_signin_register.visibility = View.GONE
        exchange_now_btn.visibility = View.VISIBLE
    }

    override fun showConfirmation(receiveCurrency: String) {
        ic_receive.setCurrency(receiveCurrency)

        var displayTicker = receiveCurrency

        if ("GRAMP".equals(receiveCurrency, ignoreCase = true)) {
            displayTicker = "GRAM\uD83D\uDD12"
        }

        receive_tv.text = displayTicker
    }

    /**
     * Fills the rate label's format with the given text, or "-" when it is null; setRate does the
     * same for the total card fee label.
     */
    override fun setHint(stringRate: String?) {
        rate_tv.text = String.format(
            getString(R.string.quick_exchange_swap_label_rate),
            stringRate ?: "-"
        )
    }

    override fun setButtonEnabled(isEnable: Boolean) {
        exchange_now_btn.isEnabled = isEnable
    }

    override fun setRate(stringFee: String?) {
        total_card_fee_tv.text = String.format(
            getString(R.string.quick_exchange_buy_crypto_label_total_card_fee),
            stringFee ?: "-"
        )
    }

    override fun resetForm() {
        receive_edt_view_error.visibility = View.GONE
    }

    override fun showSuccess() {
        btn_signin_register.visibility = View.VISIBLE
        exchange_now_btn.visibility = View.INVISIBLE
    }

    /**
     * Shows the receive-currency error only when both amount-field errors are gone or this error
     * is already visible, in which case only its text changes.
     */
    override fun showErrorMessage(errorMessage: String) {
        if (areErrorsHidden() || change_receive_view_error.isVisibleView()) {
            change_receive_error_content.text = errorMessage

            change_receive_view_error.bringToFront()
            change_receive_view_error.visibility = View.VISIBLE
        }
    }

    override fun showCurrencySelector() {
        change_receive_view_error.visibility = View.GONE
    }

    /**
     * Shows the pay-field error and stores its dealable quantity only if both field errors are
     * gone or this one is already up; while the receive-field error shows, the call is ignored.
     * hideKeyboard hides this error again.
     */
    override fun showSummary(errorMessage: SpannableString, dealableQuantity: String) {
        if (areErrorsHidden() || exchange_edt_view_error.isVisibleView()) {
            exchange_edt_view_error.bringToFront()
            exchange_edt_view_error.visibility = View.VISIBLE

            exchange_edt_error_content.text = errorMessage

            exchangeDealableQuantity = dealableQuantity
        }
    }

    override fun hideKeyboard() {
        exchange_edt_view_error.visibility = View.GONE
    }

    /**
     * Mirror of showSummary for the receive field, blocked while the pay-field error shows;
     * resetForm hides it.
     */
    override fun showHighlightedMessage(errorMessage: SpannableString, dealableQuantity: String) {
        if (areErrorsHidden() || receive_edt_view_error.isVisibleView()) {
            receive_edt_view_error.bringToFront()
            receive_edt_view_error.visibility = View.VISIBLE

            receive_edt_error_content.text = errorMessage

            receiveDealableQuantity = dealableQuantity
        }
    }

    /**
     * Adds the receive field's parsed amount to value: with value 2.5 and the field reading "10",
     * the estimate is 12.5, shown with the symbol, the "max" label and the given precision.
     */
    override fun showPreview(value: Double, symbol: String, precision: Int) {
        val baseAmountValue = AppUtils.parseDoubleOrZero(receive_edt.text.toString())

        val inputAmount: Double = value + baseAmountValue

        estimated_balance_tv.setEstimatedValue(inputAmount, symbol, "max", precision)
    }

    /**
     * Passes the side's QEXType name to the picker; the result comes back to onActivityResult
     * under request code 9, which reads "currency_sending_back" and "qex_type".
     */
    override fun showOrderTypes(qexType: QEXType, excludedCurrencies: Array<String>) {
        // Request code 9: currency selection
        startActivityForResult(
            SelectAccountActivity.createIntent(activity, qexType.name).apply {
                putExtra("excluded_currency", excludedCurrencies)
                putExtra("is_qex_card", true)
            }, 9
        )
    }

    /**
     * The quote model travels in the "qex_widget_extras" extra; a RESULT_OK return restarts
     * quoting under request code 181.
     */
    override fun showQuote(qexWidgetExtras: QuoteModel) {
        // Request code 181: card payment web view
        startActivityForResult(
            Intent(context, WebViewCardPaymentActivity::class.java).apply {
                putExtra(
                    "screen_title",
                    getString(R.string.quick_exchange_buy_crypto_title)
                )
                putExtra("qex_widget_extras", qexWidgetExtras)
            }, 181
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Results other than RESULT_OK, or without data, change nothing.
            9 -> if (resultCode == Activity.RESULT_OK && data != null) {
                val currency = data.getStringExtra("currency_sending_back")
                // valueOf throws if the returned name matches no QEXType constant.
                val quexType = QEXType.valueOf(data.getStringExtra("qex_type"))

                mPresenter.run {
                    // Running requests, fields and deal state are cleared before the new currency
                    // is stored; a type other than RECEIVE or EXCHANGE stores nothing but still
                    // clears.
                    stopQuoteRequests()
                    clearQuoteFields()
                    resetDealState()

                    when (quexType) {
                        QEXType.RECEIVE -> receiveCurrency = currency
                        QEXType.EXCHANGE -> payCurrency = currency
                        else -> {

                        }
                    }

                    // Without both currencies the presenter refreshes with the stored quoteId;
                    // otherwise the chosen pair is shown and quoting resumes.
                    if (isCurrencyPairMissing()) {
                        subscriptions.refresh(quoteId)
                    } else {
                        showCurrencies()
                        subscribeToQuote()
                    }
                }
            }
            // After the card payment returns OK, the quote restarts with the same currencies; the
            // paid amount's request goes with its cleared fields, so Buy waits for a new amount.
            181 -> if (resultCode == Activity.RESULT_OK) {
                mPresenter.run {
                    stopQuoteRequests()
                    clearQuoteFields()
                    subscriptions.currentRequest = null
                    if (isCurrencyPairMissing()) {
                        subscriptions.refresh(quoteId)
                    } else {
                        subscribeToQuote()
                    }
                }
            }
        }
    }

    /**
     * Only GONE on both field error views returns true; an INVISIBLE error view counts as showing.
     */
    fun areErrorsHidden(): Boolean {
        return exchange_edt_view_error.visibility == View.GONE &&
                receive_edt_view_error.visibility == View.GONE
    }

    /** A view of this fragment's layout, under the name the click listeners use. */
    fun getCachedView(id: Int): View? = findCachedViewById(id)

    private fun View.isVisibleView(): Boolean {
        return this.visibility == View.VISIBLE
    }
}
