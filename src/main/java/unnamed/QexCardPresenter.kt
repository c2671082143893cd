package unnamed

import android.content.Context
import com.gartator.liquid.R
import mobi.gartator.data.models.quickexchange.QEXType
import mobi.gartator.ui.base.BasePresenter
import java.util.Locale

/**
 * Presenter for the Quick Exchange feature
 */

open class QexCardPresenter(
    context: Context,
    quickExchangeInteractor: RefreshPresenter,
) : BasePresenter<QuickExchangeView, RefreshPresenter>(),
    QexCardContract {

    private var mLatestQuote: TapQexResponse? = null
    private var mQuoteId: String? = null
    private var mNormalizedQuantity: String? = null
    private lateinit var mPayCurrency: String
    private lateinit var mReceiveCurrency: String
    private lateinit var mPayQexCurrency: CurrencyInfo
    private lateinit var mReceiveAccountInformation: Account
    private var mOrderType: QEXType = QEXType.EXCHANGE
    private var mCapAmount: Double = 0.0
    private var mMinAmount: Double = 0.0
    /**
     * The API key is read from resources once, at construction.
     */
    private var mApiKey: String = context.getString(R.string.qex_card_api_key)


    /** The quote state the quick exchange card reads, under its names. */
    var quoteId: String?
        get() = mQuoteId
        set(value) { mQuoteId = value }
    var payCurrency: String?
        get() = if (::mPayCurrency.isInitialized) mPayCurrency else null
        set(value) { value?.let { mPayCurrency = it } }
    var receiveCurrency: String?
        get() = if (::mReceiveCurrency.isInitialized) mReceiveCurrency else null
        set(value) { value?.let { mReceiveCurrency = it } }
    var quexType: QEXType
        get() = mOrderType
        set(value) { mOrderType = value }
    val subscriptions: RefreshPresenter get() = interactor
    /** The last quote shown (set by showStatus before the card's exchange button is enabled). */
    val mLastTapQexResponse: TapQexResponse get() = mLatestQuote!!
    val normalizedQuantity: String? get() = mNormalizedQuantity
    /** The app theme's index, which the card-payment widget is themed with. */
    val accountPosition: Int get() = interactor.dataManager.userSession.appTheme

    /** Every receive-field edit: the shown quote no longer matches the amount; the balance line follows the field. */
    fun onReceiveTextChanged() {
        stopQuoteRequests()
        showAccountBalance()
    }

    /**
     * A handled receive-field edit: onReceiveTextChanged, which the watcher calls first, has already
     * stopped the pending quote; the typed amount stays.
     */
    fun onReceiveAmountEdited() {}

    fun isLoggedIn() = SessionManager.getInstance(context).isLoggedIn()

    /** Shows the currency list of the given side (= showCurrencyForType). */
    fun selectType(qexType: QEXType) = showCurrencyForType(qexType)

    /** Typing an amount drops a chosen percentage of the balance; the card holds none to clear. */
    fun unSelectPercent() {}

    /**
     * Registers this presenter on the interactor so the interactor can call back into it.
     */
    init {
        this.context = context
        this.interactor = quickExchangeInteractor
        quickExchangeInteractor.view = this
    }

    override fun onRetry() {
        view.hideProgress()
        // EXCHANGE retries with the cap amount; any other order type retries with the minimum
        // amount.
        if (mOrderType == QEXType.EXCHANGE) {
            requestFxSpotQuote(mCapAmount)
        } else {
            requestFxSpotQuote(mMinAmount)
        }
    }

    /**
     * Initialize the fields on the page with the information need by the feature to function
     */
    override fun showDetails(payCurrency: CurrencyInfo) {
        mPayQexCurrency = payCurrency
        mPayCurrency = payCurrency.ccyCode
        view.setAmount(mPayCurrency)
    }

    override fun onSessionStateChanged(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            // A quote subscription needs both currencies set and non-empty; without them, the
            // quote is refreshed by mQuoteId.
            if (isCurrencyPairMissing()) {
                interactor.refreshQuote(mQuoteId)
            } else {
                subscribeToQuote()
            }
        }
    }


    /**
     * Method to display errors if the pair is not supported
     *
     * @param quote Quote
     */
    fun checkPairSupported(quote: TapQexResponse) {
        var quexButtonEnabled = false
        val dealableQuantity = quote.dealableQuantity
        val quotedQuantity = quote.quotedQuantity
        if (dealableQuantity != null && quotedQuantity != null) {
            quexButtonEnabled = true
        } else {
            view.showErrorMessage(
                context.getString(
                    R.string.quick_exchange_error_pair_currency_not_supported,
                    if ("GRAMP".equals(mPayQexCurrency.ccyCode, true)) "GRAM🔒" else mPayQexCurrency.ccyCode,
                    if ("GRAMP".equals(
                            mReceiveAccountInformation.currency,
                            true
                        )
                    ) "GRAM🔒" else mReceiveAccountInformation.currency
                )
            )
        }
        view.setButtonEnabled(enabled = quexButtonEnabled)
    }

    override fun showNotice(quantity: String, payCurrency: String, receiveCurrency: String) {
        // Both currencies must be assigned before showCurrencies and subscribeToQuote, which read
        // these lateinit fields.
        mPayCurrency = payCurrency
        mReceiveCurrency = receiveCurrency
        showCurrencies()
        mCapAmount = quantity.toDoubleOrZeroSafe()
        view.setMaxAmount(mCapAmount)
        subscribeToQuote()
    }

    override fun onRefresh() {

    }

    /**
     * Display the dealable amounts / min max limits to the user
     * @param quote the quote from which to get amount for
     */
    fun handleDealableQuote(quote: TapQexResponse): Boolean {
        // A null quantityAccepted means the quote carries no accept or reject, so only the limits
        // are updated.
        if (quote.quantityAccepted != null) {
            if (quote.quantityAccepted!!) {
                resetDealState()
                return true
            } else {
                val dealableQuantity = FormatUtils.trimToPlainString(quote.dealableQuantity)
                val formattedDealableQuantity = FormatUtils.formatStringValue(dealableQuantity)

                // With cap 5.0 and dealable 3.0 the max-amount error is picked; with cap 2.0 and
                // dealable 3.0, the min-amount error.
                val order_max_amount = if (mOrderType == QEXType.EXCHANGE) {
                    if (mCapAmount > dealableQuantity.toDouble()) {
                        R.string.quick_exchange_error_max_amount
                    } else {
                        R.string.quick_exchange_error_min_amount
                    }
                } else {
                    if (mMinAmount > dealableQuantity.toDouble()) {
                        R.string.quick_exchange_error_max_amount
                    } else {
                        R.string.quick_exchange_error_min_amount
                    }
                }

                val formattedMessage =
                    FormatUtils.underlineSubstring(
                        context.getString(
                            order_max_amount,
                            if (mOrderType == QEXType.EXCHANGE)
                                mPayQexCurrency.symbol
                            else
                                mReceiveAccountInformation.currencySymbol,
                            formattedDealableQuantity
                        ),
                        (if (mOrderType == QEXType.EXCHANGE)
                            mPayQexCurrency.symbol
                        else
                            mReceiveAccountInformation.currencySymbol) + formattedDealableQuantity
                    )

                // EXCHANGE clears the minimum shown; BUY clears the maximum.
                if (mOrderType == QEXType.EXCHANGE) {
                    view.showHighlightedMessage(formattedMessage, formattedDealableQuantity)
                    view.setMinAmount(null)
                } else {
                    view.showReceiveHighlightedMessage(formattedMessage, formattedDealableQuantity)
                    view.setMaxAmount(null)
                }
                return false
            }
        } else {
            // A quote in the pay currency updates the maximum; any other symbol updates the
            // minimum.
            if (quote.symbol == mPayCurrency) {
                view.setMaxAmount(quote.dealableQuantity.toDoubleOrZeroSafe())
            } else {
                view.setMinAmount(quote.dealableQuantity.toDoubleOrZeroSafe())
            }
        }

        // Returns false only when the quote explicitly rejected the quantity.
        return true
    }

    fun resetDealState() {
        view.showCurrencySelector()
        view.hideKeyboard()
        view.resetForm()
    }

    /**
     * Clear the quote fields and amounts
     */
    fun clearQuoteFields() {
        // Both lateinit fields are checked first; until both are set, nothing is cleared and the
        // stored amounts are kept.
        if (::mReceiveAccountInformation.isInitialized && ::mPayQexCurrency.isInitialized) {
            view.setRate(null)
            view.setHint(null)
            view.setMaxAmount(null)
            view.setMinAmount(null)
            mMinAmount = 0.0
            mCapAmount = 0.0
        }
    }

    fun isCurrencyPairMissing(): Boolean {
        // The isInitialized checks come before isEmpty, which would throw on an unset lateinit
        // field.
        return !::mPayCurrency.isInitialized || mPayCurrency.isEmpty() ||
            !::mReceiveCurrency.isInitialized || mReceiveCurrency.isEmpty()
    }

    override fun showText(text: String?) = setNormalizedQuantity(text)

    override fun setNormalizedQuantity(quantity: String?) {
        // A null quantity throws here; "ETH-BTC_X" becomes "ethbtcx", lowercased with the device
        // locale.
        mNormalizedQuantity =
            quantity!!.replace("[-_]".toRegex(), "")
                .lowercase(Locale.getDefault())
    }

    /**
     * Subscribe to a quote to get the rate for the quantity requested
     */
    fun requestFxSpotQuote(amount: Double) {
        val currency: String?
        val action: String?
        when (mOrderType) {
            QEXType.EXCHANGE -> {
                currency = mPayCurrency
                action = "sell"
            }
            QEXType.RECEIVE -> {
                currency = mReceiveCurrency
                action = "buy"
            }
        }
        val mQexRequest = QexRequest(
            "FX_SPOT",
            "$mPayCurrency/$mReceiveCurrency",
            currency,
            action,
            amount.toString(),
            mApiKey
        )
        interactor.cancelQuote() // Cancel the old requests
        interactor.currentRequest = mQexRequest // Assign the new request
        interactor.subscribeToQuote() // Subscribe with the new request
    }

    /**
     * Stop all quotes requests from notifying this presenter
     */
    open fun stopQuoteRequests() {
        interactor.cancelQuote()
    }

    /**
     * Method to hint the currencies that Quick exchange is acting on
     */
    fun showCurrencies() {
        view.setReceiveCurrency(mReceiveCurrency)
        view.setAmount(mPayCurrency)
    }

    /**
     * Get the rates to display to the user
     */
    fun subscribeToQuote() {
        interactor.subscribeToQuote(
            payCurrency = mPayCurrency,
            receiveCurrency = mReceiveCurrency,
        )
    }

    /**
     * Show the order type with the currency it acts on
     * @param qexType whether Pay or get are getting displayed
     */
    open fun showCurrencyForType(qexType: QEXType) {
        view.showOrderTypes(
            qexType,
            arrayOf(if (qexType == QEXType.EXCHANGE) mPayCurrency else mReceiveCurrency)
        )
    }

    /**
     * Set available funds of the user on a particular currency
     * to be displayed to the user for reference
     */
    open fun showAccountBalance() {
        // Skipped until showSummary has set the account.
        if (::mReceiveAccountInformation.isInitialized) {
            view.showPreview(
                balance = mReceiveAccountInformation.balance,
                currency = mReceiveAccountInformation.currencySymbol,
                currencyPrecision = mReceiveAccountInformation.precision
            )
        }
    }

    /**
     * Update the selected currency account information
     */
    override fun showSummary(accountInformation: Account) {
        mReceiveAccountInformation = accountInformation
        view.showPreview(
            balance = accountInformation.balance,
            currency = mReceiveAccountInformation.currencySymbol,
            currencyPrecision = mReceiveAccountInformation.precision
        )
    }

    /**
     * Handle the quote according to it's state indicative, dealable...
     *
     * @param quote
     */
    override fun showStatus(quote: TapQexResponse?) {
        // A null quote only disables the button.
        quote?.let { validQuote ->
            mLatestQuote = validQuote
            // The code below reads both lateinit fields, so nothing is updated until both are set.
            if (::mPayQexCurrency.isInitialized && ::mReceiveAccountInformation.isInitialized) {
                // Runs when quantityAccepted is null or true.
                if (validQuote.quantityAccepted != false) {
                    val quoteIdCurrency = validQuote.symbol
                    // Quoted is the minimum and dealable the cap when the quote is in the pay
                    // currency; they swap for the receive currency, and other symbols leave them
                    // unchanged.
                    if (quoteIdCurrency == mPayQexCurrency.ccyCode) {
                        mMinAmount = validQuote.quotedQuantity.toDoubleOrZeroSafe()
                        mCapAmount = validQuote.dealableQuantity.toDoubleOrZeroSafe()
                        view.setMinAmount(mMinAmount)
                    } else if (quoteIdCurrency == mReceiveAccountInformation.currency) {
                        mMinAmount = validQuote.dealableQuantity.toDoubleOrZeroSafe()
                        mCapAmount = validQuote.quotedQuantity.toDoubleOrZeroSafe()
                        view.setMaxAmount(mCapAmount)
                    }
                }

                /*
                 * Verified to support the pair
                 */
                var quexButtonEnabled = false

                if (validQuote.clientStatus?.state != "INDICATIVE") {
                    checkPairSupported(validQuote)
                }

                /*
                 * Status of the quote
                 */
                when (validQuote.clientStatus?.state) {
                    /*
                     * Update the dealability of the quote
                     */
                    "DEALABLE" -> {
                        quexButtonEnabled = handleDealableQuote(validQuote)
                    }

                    /*
                     * Handle the indicative quote when there are no active subscriptions
                     */
                    "INDICATIVE" -> {
                        if (!hasActiveSubscriptions()) {
                            // The result is ignored, so an INDICATIVE quote keeps the button
                            // disabled.
                            handleDealableQuote(validQuote)
                        }
                    }

                    /*
                     * Check the pair again when the quote goes stale
                     */
                    "STALE" -> {
                        checkPairSupported(validQuote)
                    }
                }

                view.setButtonEnabled(quexButtonEnabled)

                /*
                 * Update the rate
                 */
                if (validQuote.clientStatus?.state == "INDICATIVE" || validQuote.clientStatus?.state == "DEALABLE") {
                    if (validQuote.clientStatus?.value.isNullOrEmpty()) {
                        view.setHint(null)
                    } else {
                        val sanitizedRate =
                            FormatUtils.trimToPlainString(validQuote.clientStatus?.value)

                        // Builds a hint like "1 BTC ≈ 30000 USD".
                        val builder = GeneralUtils.newStringBuilder("1 ")

                        val hint = builder.append(mPayQexCurrency.ccyCode)
                            .append(" ≈ ")
                            .append(sanitizedRate)
                            .append(" ")
                            .append(mReceiveAccountInformation.currency)
                            .toString()
                        view.setHint(hint)
                    }

                } else {
                    view.setHint(null)
                }

                /*
                 * Apply the correct fee, based on the quote returned
                 */
                view.setRate(
                    rate = validQuote.fee?.let { fee ->
                        StringBuilder().apply {
                            append(mPayQexCurrency.symbol)
                            append(
                                FormatUtils.formatStringValue(
                                    fee.quantity
                                )
                            )
                        }.toString()
                    }
                )
            }
        } ?: run {
            view.setButtonEnabled(false)
        }
    }
}
