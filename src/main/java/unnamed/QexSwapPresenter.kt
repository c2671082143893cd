/*
 * Drives the quick-exchange swap screen: it keeps the pay (exchange) and receive currencies, their
 * account info and amounts, and turns interactor callbacks into view updates. Account info fetched
 * for each side shows that side's balance and, for the side matching qexType, sends a new order
 * through interactor.updateQuickExchange. Each quote reply goes through handleTapResponse, which
 * stores it, copies its quantities into the amounts, runs the pair and amount checks, and sets the
 * submit button and the rate line. Both currencies must be set before any fetch or order is built,
 * and quote replies are ignored until both accounts have arrived.
 */
package unnamed

import android.content.Context
import com.gartator.liquid.R
import mobi.gartator.data.models.quickexchange.QEXType
import mobi.gartator.data.models.quickexchange.QEXType.EXCHANGE
import mobi.gartator.data.models.quickexchange.QEXType.RECEIVE
import mobi.gartator.ui.base.BasePresenter
import retrofit2.HttpException

open class QexSwapPresenter(context: Context, quickExchangeInteractor: QexSwapInteractor) :
        BasePresenter<QexSwapScreenView, QexSwapInteractor>(), QuickExchangeCallbacks {

    /**
     * Set on every non-null quote reply, even when accounts are missing; onExchangeResponse reads
     * it, so an exchange reply arriving before any quote reply throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lastTapResponse: TapQexResponse

    /**
     * Must be set through mExchangeCurrency before onSessionStateChanged, fetchQuotes, buildOrder
     * or showCurrencyPicker run, or the lateinit read throws.
     */
    private lateinit var exchangeCurrency: String
    private lateinit var receiveCurrency: String
    /**
     * Null until the interactor delivers it; most validation and quote handling return early or
     * stay silent while either side is null.
     */
    private var exchangeAccountInfo: Account? = null
    private var receiveAccountInfo: Account? = null
    /**
     * Chooses which amount is the requested quantity and whether the order is a sell of the pay
     * currency or a buy of the receive currency.
     */
    var qexType: QEXType = QEXType.EXCHANGE
    /**
     * Updated from quote replies and reset to 0.0 by clearAmounts; compared with the free balance
     * before a dealable quote is accepted.
     */
    var exchangeAmount: Double = 0.toDouble()
    var receiveAmount: Double = 0.toDouble()

    /** The state the swap screen reads, under its names. */
    val mLastTapQexResponse: TapQexResponse get() = lastTapResponse
    var mExchangeCurrency: String
        get() = exchangeCurrency
        set(value) { exchangeCurrency = value }
    var mReceiveCurrency: String
        get() = receiveCurrency
        set(value) { receiveCurrency = value }
    val subscriptions: QexSwapInteractor get() = interactor
    val mContext: Context get() = context
    /** Set once the account arrives; read only after isExchangeAccountInformationInitialized(). */
    val mExchangeAccountInformation: Account get() = exchangeAccountInfo!!
    /**
     * Throws if read before the receive account arrives; check isReceiveAccountInfoInitialized
     * first.
     */
    val mReceiveAccountInformation: Account get() = receiveAccountInfo!!

    fun isReceiveAccountInfoInitialized() = receiveAccountInfo != null

    fun isExchangeAccountInformationInitialized() = exchangeAccountInfo != null

    /**
     * Registering this presenter as the interactor's view routes every QuickExchangeCallbacks call
     * back here.
     */
    init {
        this.context = context
        this.interactor = quickExchangeInteractor
        quickExchangeInteractor.view = this
    }


    /**
     * An inactive session changes nothing; an active one refetches both accounts, which in turn
     * resends the order for the active side.
     */
    override fun onSessionStateChanged(active: Boolean) {
        if (active) {
            interactor.fetchAccountInformation(EXCHANGE, this.exchangeCurrency)
            interactor.fetchAccountInformation(RECEIVE, this.receiveCurrency)
        }
    }

    /**
     * Quote details appear only when the last quote reply has a client status with a non-null
     * value, and that value is passed along with the order.
     */
    override fun onExchangeResponse(exchangeResponse: OrderResponse) {
        view.hideProgress()
        view.showExchangeResponse(exchangeResponse, this.exchangeCurrency, this.receiveCurrency)
        lastTapResponse.clientStatus?.let {
            it.value?.let {
                view.showQuoteDetails(exchangeResponse, it, this.exchangeCurrency, this.receiveCurrency)
            }
        }
    }

    /**
     * HTTP 401, 402, 403 and 409 get their own messages; other codes and non-HTTP failures share
     * the generic one, e.g. a 500 shows the catch-all text. The current order is then sent again
     * for the active side.
     */
    override fun onExchangeError(throwable: Throwable) {
        view.hideProgress()
        val responseMessage = if (throwable is HttpException) {
            when (throwable.code()) {
                401 -> context.getString(R.string.quick_exchange_api_error_authentication_failed)
                402 -> context.getString(R.string.quick_exchange_api_error_don_not_have_enough_funds)
                403 -> context.getString(R.string.quick_exchange_api_error_user_trading_disabled)
                409 -> context.getString(R.string.quick_exchange_api_error_requested_quantity_too_large)
                else -> context.getString(R.string.quick_exchange_api_error_everything_else)
            }
        } else {
            context.getString(R.string.quick_exchange_api_error_everything_else)
        }

        view.showApiError(responseMessage)
        updateOrder()
    }

    /**
     * The pay side shows freeBalance, while the receive side shows balance.
     */
    override fun onExchangeAccountInfo(accountInformation: Account) {
        this.exchangeAccountInfo = accountInformation
        view.showExchangeBalance(accountInformation.freeBalance, accountInformation.currencySymbol, accountInformation.precision)
        if (this.qexType == EXCHANGE) {
            interactor.updateQuickExchange(buildOrder(this.exchangeAmount))
        }
        validateSameFiatPair()
    }

    override fun onReceiveAccountInfo(accountInformation: Account) {
        this.receiveAccountInfo = accountInformation
        view.showReceiveBalance(accountInformation.balance, accountInformation.currencySymbol, accountInformation.precision)
        if (this.qexType == RECEIVE) {
            interactor.updateQuickExchange(buildOrder(this.receiveAmount))
        }
        validateSameFiatPair()
    }

    /**
     * A null reply only disables submit; amounts, rate text and lastTapResponse keep their
     * previous values.
     */
    override fun onTapQexResponse(tapQexResponse: TapQexResponse?) {
        if (tapQexResponse != null) {
            handleTapResponse(tapQexResponse)
        } else {
            view.setSubmitEnabled(false)
        }
    }

    override fun onQuoteReset() {

    }

    /**
     * Failures leave the account info as it was, so quote replies stay ignored while a side is
     * still null.
     */
    override fun onAccountError(throwable: Throwable) {

    }

    override fun onRequestError(throwable: Throwable) {

    }

    private fun handleTapResponse(tapQexResponse: TapQexResponse) {
        this.lastTapResponse = tapQexResponse

        if (exchangeAccountInfo == null || receiveAccountInfo == null) {
            return
        }


        // Amounts are copied when quantityAccepted is true or null. If the quote currency is the
        // pay currency, quotedQuantity becomes the receive amount and dealableQuantity the pay
        // amount; only the field on the other side is refreshed.
        if (tapQexResponse.quantityAccepted != false) {
            if (tapQexResponse.currency == exchangeAccountInfo!!.currency) {
                this.receiveAmount = parseDoubleOrZero(tapQexResponse.quotedQuantity)
                this.exchangeAmount = parseDoubleOrZero(tapQexResponse.dealableQuantity)
                view.setReceiveAmount(this.receiveAmount)
            } else if (tapQexResponse.currency == receiveAccountInfo!!.currency) {
                this.receiveAmount = parseDoubleOrZero(tapQexResponse.dealableQuantity)
                this.exchangeAmount = parseDoubleOrZero(tapQexResponse.quotedQuantity)
                view.setExchangeAmount(this.exchangeAmount)
            }

        }

        // This check calls setSubmitEnabled itself, but the call after the when below sets the
        // final submit state.
        if (tapQexResponse.clientStatus?.state != "INDICATIVE") {
            validatePairSupported(tapQexResponse)
        }
        // Only a dealable quote can be submitted; the other states just refresh the messages
        val validTap: Boolean = when (tapQexResponse.clientStatus?.state) {
            "INDICATIVE" -> {
                if (!hasActiveSubscriptions()) handleDealableResponse(tapQexResponse)
                false
            }
            "STALE" -> {
                if (!validateSameFiatPair()) validatePairSupported(tapQexResponse)
                false
            }
            "DEALABLE" -> handleDealableResponse(tapQexResponse)
            else -> false
        }

        view.setSubmitEnabled(validTap)

        // The rate line is set last because validateSameFiatPair, reached in the STALE branch,
        // clears it. With state DEALABLE, pay currency BTC and receive EUR, a value of 25000 gives
        // "1 BTC ≈ 25000 EUR"; other states or an empty value clear the line.
        val qexRate = tapQexResponse.clientStatus?.value
        if (tapQexResponse.clientStatus?.state == "INDICATIVE" || tapQexResponse.clientStatus?.state == "DEALABLE") {
            if (!qexRate.isNullOrEmpty()) {
                val rate = FormatUtils.trimToPlainString(qexRate)
                val rateText = "1 ${exchangeAccountInfo!!.currency} ≈ $rate ${receiveAccountInfo!!.currency}"
                view.setRateText(rateText)
                return
            }
        }

        view.setRateText(null)
    }

    /**
     * Returns true only when both sides are fiat, after showing the same-fiat error; if either
     * side is crypto, errors are cleared and it returns false. It returns false with no view
     * change while either account is missing, and otherwise always clears the rate text.
     */
    fun validateSameFiatPair(): Boolean {
        val exchangeAccountInfo = this.exchangeAccountInfo ?: return false
        val receiveAccountInfo = this.receiveAccountInfo ?: return false

        return when {
            receiveAccountInfo.isCrypto -> {
                view.clearErrors()
                false
            }
            exchangeAccountInfo.isCrypto -> {
                view.clearErrors()
                false
            }
            else -> {
                val message = context.getString(R.string.quick_exchange_error_same_fiat_currency)
                view.showErrorMessage(message)
                true
            }
        }.also {
                    view.setRateText(null)
                }
    }

    /**
     * A reply missing either the dealable or the quoted quantity means the pair cannot be traded,
     * and the error names both currencies.
     */
    private fun validatePairSupported(tapQexResponse: TapQexResponse) {
        val dealableQuantity = tapQexResponse.dealableQuantity
        val quotableQuantity = tapQexResponse.quotedQuantity
        var hasError = false
        if (dealableQuantity == null || quotableQuantity == null) {
            // GRAMP is displayed as a locked GRAM
            val exchangeCurrency = if (exchangeAccountInfo!!.currency == "GRAMP") "GRAM🔒" else exchangeAccountInfo!!.currency
            val receiveCurrency = if (receiveAccountInfo!!.currency == "GRAMP") "GRAM🔒" else receiveAccountInfo!!.currency

            val errorMsg = context.getString(R.string.quick_exchange_error_pair_currency_not_supported,
                    exchangeCurrency, receiveCurrency)
            view.showErrorMessage(errorMsg)
            hasError = true
        }

        view.setSubmitEnabled(hasError)
    }

    /**
     * The balance check runs first. Its comparison of the pay amount with the free balance blocks
     * submit only while hasActiveSubscriptions() is true.
     */
    private fun handleDealableResponse(tapQexResponse: TapQexResponse): Boolean {
        val exchangeAccountInfo = this.exchangeAccountInfo!!

        if (exchangeAmount > exchangeAccountInfo.freeBalance && hasActiveSubscriptions()) {
            showInsufficientBalance()
            return false
        }

        when {
            // With no accepted flag, the dealable quantity fills the pay field when the quote is
            // in the pay currency, or the receive field otherwise, and submit is allowed.
            tapQexResponse.quantityAccepted == null -> {
                if (tapQexResponse.currency == exchangeCurrency) {
                    view.setExchangeAmount(parseDoubleOrZero(tapQexResponse.dealableQuantity))
                    return true
                }

                view.setReceiveAmount(parseDoubleOrZero(tapQexResponse.dealableQuantity))

                return true
            }
            // A rejected quantity chooses max or min from the active side's amount. With EXCHANGE,
            // an amount of 5 against a dealable "2" shows the max-amount error with the pay symbol
            // and "2" underlined, and the other field is cleared.
            tapQexResponse.quantityAccepted == false -> {
                val dealableQuantity = FormatUtils.trimToPlainString(tapQexResponse.dealableQuantity)
                val formattedQuantity = FormatUtils.formatStringValue(dealableQuantity)
                val receiveAccountInfo = this.receiveAccountInfo!!
                val showResError: Int
                if (qexType == EXCHANGE) {
                    showResError = if (this.exchangeAmount > dealableQuantity.toDouble()) R.string.quick_exchange_error_max_amount
                    else R.string.quick_exchange_error_min_amount
                    val errorMessage: String = context.getString(showResError,
                            exchangeAccountInfo.currencySymbol,
                            formattedQuantity)
                    val underlinedMsg = FormatUtils.underlineSubstring(errorMessage,
                            "${exchangeAccountInfo.currencySymbol}$formattedQuantity")
                    view.showExchangeAmountError(underlinedMsg, formattedQuantity)
                    view.setReceiveAmount(null)

                } else {

                    showResError = if (this.receiveAmount > dealableQuantity.toDouble()) R.string.quick_exchange_error_max_amount
                    else R.string.quick_exchange_error_min_amount
                    val errorMessage: String = context.getString(showResError,
                            receiveAccountInfo.currencySymbol,
                            formattedQuantity)
                    val underlinedMsg = FormatUtils.underlineSubstring(errorMessage,
                            "${receiveAccountInfo.currencySymbol}$formattedQuantity")
                    view.showReceiveAmountError(underlinedMsg, formattedQuantity)
                    view.setExchangeAmount(null)

                }

                return false
            }
            // An accepted quantity clears the form and allows submit.
            tapQexResponse.quantityAccepted == true -> {
                resetForm()
                return true
            }
        }

        return false
    }

    /**
     * With EXCHANGE, BTC paid, EUR received and 0.5 requested, the result is QexRequest("FX_SPOT",
     * "BTC/EUR", "BTC", "sell", "0.5"). The pair string always keeps pay/receive order; only the
     * currency and side follow qexType.
     */
    fun buildOrder(requestedQuantity: Double): QexRequest {
        val (currency, side) = when (qexType) {
            EXCHANGE -> exchangeCurrency to "sell"
            RECEIVE -> receiveCurrency to "buy"
        }

        return QexRequest("FX_SPOT", "$exchangeCurrency/$receiveCurrency",
                currency, side, requestedQuantity.toString())
    }


    /** The currency pickers of the swap screen (QexSwapClickListener, ReceiveClickListener). */
    fun showAccountBalance(qexType: QEXType) = showCurrencyPicker(qexType)

    fun selectType(qexType: QEXType) = showCurrencyPicker(qexType)

    /**
     * The receive amount is typed or cleared (a new pay amount clears it): the balance line under it
     * follows the field, and the receive-side errors of the previous input no longer apply.
     */
    fun onReceiveAmountChanged() {
        updateReceiveBalance()
        view.hideChangeReceiveError()
        view.hideReceiveError()
    }

    fun resetForm() {
        view.clearAmountFields()
        view.clearErrors()
        view.hideQuote()
        view.hideQuoteLoading()
    }

    /**
     * The picker is given only the side's current currency as a one-element array.
     */
    open fun showCurrencyPicker(qexType: QEXType) {
        val choices = when (qexType) {
            EXCHANGE -> exchangeCurrency
            RECEIVE -> receiveCurrency
        }
        view.openCurrencyPicker(qexType, arrayOf(choices))
    }

    open fun updateReceiveBalance() {
        this.receiveAccountInfo?.let {
            view.showReceiveBalance(it.balance, it.currencySymbol, it.precision)
        }
    }

    /**
     * Does nothing until both accounts are known. The pending update is cancelled before the
     * currencies and accounts are swapped, both here and in the interactor. clearAmounts runs
     * before updateOrder, so the new pair's first order asks for 0.0, and the fiat check runs
     * last.
     */
    open fun swapCurrencies() {
        if (exchangeAccountInfo == null || receiveAccountInfo == null) {
            return
        }

        interactor.cancelPendingUpdate()

        val tempExchangeCurrency = exchangeCurrency
        val tempReceiveCurrency = receiveCurrency

        exchangeCurrency = tempReceiveCurrency
        receiveCurrency = tempExchangeCurrency

        interactor.exchangeCurrency = exchangeCurrency
        interactor.receiveCurrency = receiveCurrency

        updateCurrencyLabels()

        val tmpExchangeAccount = receiveAccountInfo
        receiveAccountInfo = exchangeAccountInfo
        exchangeAccountInfo = tmpExchangeAccount

        view.showExchangeBalance(exchangeAccountInfo!!.freeBalance,
                exchangeAccountInfo!!.currencySymbol, exchangeAccountInfo!!.precision)
        view.showReceiveBalance(receiveAccountInfo!!.balance,
                receiveAccountInfo!!.currencySymbol, receiveAccountInfo!!.precision)

        resetForm()
        clearAmounts()
        updateOrder()
        validateSameFiatPair()
    }

    /**
     * The quotes come back through the account callbacks, which send the order for the side
     * matching qexType.
     */
    fun fetchQuotes() {
        interactor.fetchAccountInformation(EXCHANGE, exchangeCurrency)
        interactor.fetchAccountInformation(RECEIVE, receiveCurrency)
    }

    fun clearAmounts() {
        view.setExchangeAmount(null)
        view.setReceiveAmount(null)
        this.receiveAmount = 0.0
        this.exchangeAmount = 0.0
    }

    /**
     * Sends an order for whichever amount matches qexType, using the current currencies.
     */
    private fun updateOrder() {
        when (qexType) {
            RECEIVE -> interactor.updateQuickExchange(buildOrder(this.receiveAmount))
            EXCHANGE -> interactor.updateQuickExchange(buildOrder(this.exchangeAmount))
        }
    }

    /**
     * Requires the pay account to be set. A fiat pay side gets the buy-crypto wording, and the
     * second argument is true only for fiat.
     */
    fun showInsufficientBalance() {
        val insufficientAccountInfo = exchangeAccountInfo!!
        val message = if (insufficientAccountInfo.isCrypto) {
            context.getString(R.string.quick_exchange_error_not_enough_free_balance)
        } else {
            context.getString(R.string.quick_exchange_error_not_enough_free_balance_buy_crypto)
        }
        view.showBalanceError(message, !insufficientAccountInfo.isCrypto)
    }

    /**
     * Only relabels the two currency fields; balances and amounts are left to the caller.
     */
    fun updateCurrencyLabels() {
        view.showReceiveCurrency(this.receiveCurrency)
        view.showExchangeCurrency(this.exchangeCurrency)
    }



}
