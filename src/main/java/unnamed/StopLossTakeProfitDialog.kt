/*
 * Shows a bottom-sheet form for entering a stop loss and a take profit, either as prices or as
 * percentages, and acts as the view of a StopLossTakeProfitPresenter. onCreate must run before
 * onViewCreated, because it attaches the presenter that onViewCreated registers the order info
 * with. Typing reaches the presenter through two debounced Flowables, and the presenter answers
 * through the view methods, which fill labels, show errors, toggle the confirm button and open a
 * ConfirmDialog. The chosen values are written into the order-entry fragment held by slTpCallback.
 * If both values end at zero when the sheet closes, onDismiss switches the stop loss / take profit
 * option back off.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.gartator.liquid.R

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.dialog_set_stoploss_takeprofit.*

import mobi.gartator.ui.dialog.confirm.ConfirmDialog

class StopLossTakeProfitDialog : BaseBottomSheetDialog(), StopLossTakeProfitView, View.OnClickListener {
    override fun hideLoading() {
        // Clears the stop-loss input rather than hiding any progress indicator; the loading dialog
        // is closed by dismissDialog.
        edt_sl_input.setTextWithPrefix("", null)
    }

    override fun showEmptyState() {
        // Clears only the take-profit input.
        edt_tp_input.setTextWithPrefix("", null)
    }

    override fun showMessage(error: String) {
        AppUtils.showWarningOrPermissionDialog(context, error)
    }

    override fun refreshView() {
        // Closes the sheet through the base class instead of redrawing it.
        this.collapseOrDismiss()
    }

    /**
     * Writes the presenter's result into the order-entry screen, then dismisses the sheet whether
     * or not a callback is set. slTpCallback must be an OrderEntryFragmentHolder, otherwise the
     * cast throws ClassCastException.
     */
    override fun setPriceBounds(isPrice: Boolean, newStopLoss: Double?, newTakeProfit: Double?) {
        val callback = slTpCallback
        if (callback != null) {
            // A null value becomes 0.0. For example, newStopLoss null and newTakeProfit 105.5
            // store 0.0 and 105.5, so onDismiss keeps the switch on; two nulls store 0.0 twice and
            // onDismiss turns it off.
            val stopLoss = newStopLoss ?: 0.0
            val takeProfit = newTakeProfit ?: 0.0
            val fragment = (callback as OrderEntryFragmentHolder).fragment
            val setSlTpLayout = fragment.setSlTpLayout
            setSlTpLayout.isPrice = isPrice
            setSlTpLayout.stopLossValue = stopLoss
            setSlTpLayout.takeProfitValue = takeProfit
            setSlTpLayout.setValues(stopLoss, takeProfit)
            setSlTpLayout.updateViews(setSlTpLayout.market, setSlTpLayout.isBuy)
            // The review button stays enabled only while both the order itself and the stop loss /
            // take profit layout are valid.
            fragment.reviewBtn.isEnabled = fragment.isOrderValid && fragment.setSlTpLayout.isValid()
        }

        dismiss()
    }

    override fun showLoading() {
        // mLoadingDialog is initialised in onViewCreated only when the arguments carry a market,
        // so calling this or dismissDialog before then throws
        // UninitializedPropertyAccessException.
        mLoadingDialog.show()
    }

    override fun showError(price: String) {
        tv_price_value.text = price
    }

    override fun setRefreshEnabled(isValueChanged: Boolean) {
        // Confirm is enabled only when a value changed and neither error layout is visible.
        confirm_btn.isEnabled = isValueChanged
                && !tp_error_layout.isVisible
                && !sl_error_layout.isVisible
    }

    override fun showWarning(error: String) {
        sl_error_layout.visibility = View.VISIBLE
        tv_sl_error.text = error
        // Scroll down so the error message becomes visible
        sl_error_layout.post {
            // Posting delays the scroll until after the layout pass that makes the error visible.
            // Passing the view's own height as y scrolls to the bottom, because ScrollView limits
            // the target to its scroll range.
            scroll_view.smoothScrollTo(0, scroll_view.height)
        }
    }

    override fun showAlert(error: String) {
        tp_error_layout.visibility = View.VISIBLE
        tv_tp_error.text = error
    }

    override fun dismissDialog() {
        mLoadingDialog.dismiss()
    }

    override fun showTitle(newValue: String) {
        tv_tp_exchange_value.text = newValue
    }

    /**
     * showInfo, showStatus and resetView only forward to the methods above, so they share their
     * effects.
     */
    override fun showInfo(message: String) = showAlert(message)

    override fun showStatus(message: String) = showTitle(message)

    override fun resetView() = dismissDialog()

    /** The dialog's presenter (= mPresenter). */
    val presenter: StopLossTakeProfitPresenter get() = mPresenter

    override fun showToast(newValue: String) {
        tv_sl_exchange_value.text = newValue
    }

    override fun getContainerId(): Int {
        // Returns the id that the base bottom sheet uses as its container.
        return R.id.container;
    }

    override fun showTradeDetails(orderInfo: OrderInfo) {
        // Closes the sheet and notifies orderListener before opening the order detail. The detail
        // is opened only while the dialog is attached to an activity, and it receives the same
        // listener.
        collapseOrDismiss()
        orderListener?.onOrderUpdated()
        activity?.let { activity ->
            IntentNavigator.openOrderDetail(activity.supportFragmentManager, orderInfo,
                    orderListener)
        }
    }

    interface SlTpCallback

    private lateinit var mLoadingDialog: Dialog
    var orderListener: OrderActionListener? = null
    var slTpCallback : SlTpCallback? = null
    lateinit var mPresenter: StopLossTakeProfitPresenter
    var stopLossTakeProfitInfo: StopLossTakeProfitInfo? = null
    var confirmDialog: ConfirmDialog? = null
    private var isPriceMode: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = component.stopLossTakeProfitPresenterProvider.get()
        mPresenter.attachView(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.type_layout -> {
                // Toggle between price input and percentage input
                isPriceMode = !isPriceMode
                // Views are reconfigured before the presenter learns the new mode.
                updateInputMode()
                mPresenter.setIsPriceMode(isPriceMode)
            }
            R.id.im_clear_sl_button -> {
                // Clearing also empties the companion label and puts the cursor back into the
                // field.
                edt_sl_input.setText("")
                edt_sl_input.requestFocus()
                tv_sl_exchange_value.text = ""
            }
            R.id.im_clear_tp_button -> {
                edt_tp_input.setText("")
                edt_tp_input.requestFocus()
                tv_tp_exchange_value.text = ""
            }
            R.id.confirm_btn -> {
                mPresenter.onConfirmClicked()
            }
        }
    }

    /**
     * Builds the ConfirmDialog once and reuses it. The title is set only at creation, while the
     * positive listener and message are replaced on every call, so confirming always applies the
     * latest stop loss and take profit.
     */
    override fun showPosition(message: String, updatedStopLoss: Double, updatedTakeProfit: Double) {
        activity?.let {
            if (confirmDialog == null) {
                val options = ConfirmDialog.Options()
                options.title = getString(R.string.confirmation_set_tl_tp_title_confirmation)
                confirmDialog = ConfirmDialog().apply {
                    this.options = options
                    isCancelable = options.cancelable
                    setOnCancelListener(options.cancelListener)
                }
            }
            confirmDialog?.options?.positiveListener = WithdrawConfirmListener(this, updatedStopLoss, updatedTakeProfit)
            confirmDialog?.options?.message = (message)
            // Also updates the text view directly, so an already visible dialog shows the new
            // message; the safe call skips this while that view is null.
            confirmDialog?.confirmMessageTv?.text = message
            // Runs only while the dialog is attached to an activity.
            AppUtils.showDialogIfNotAdded(confirmDialog, it.supportFragmentManager)
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(stopLossTakeProfitInfo: StopLossTakeProfitInfo): StopLossTakeProfitDialog {
            // Sets no "order_id", so onViewCreated reads null for it, and the action is always
            // "add".
            return StopLossTakeProfitDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("order_info", stopLossTakeProfitInfo)
                    putString("dialog_action", "add")
                }
            }
        }
    }

    /**
     * Collects the input subscriptions so onDestroyView can stop them together with the view.
     */
    private val disposables = mutableListOf<Disposable>()

    override fun onDestroyView() {
        // Detaching before disposing means no presenter callback reaches views that are being torn
        // down.
        mPresenter.detachView()
        disposables.filterNot { it.isDisposed }
                .forEach(Disposable::dispose)
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_set_stoploss_takeprofit, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val callback = slTpCallback
        if (callback != null) {
            val setSlTpLayout = (callback as OrderEntryFragmentHolder).fragment.setSlTpLayout

            // Nothing was set, so switch the stop loss / take profit option off again
            if (setSlTpLayout.stopLossValue == 0.0 && setSlTpLayout.takeProfitValue == 0.0) {
                setSlTpLayout.slTpSwitch.isChecked = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var showDialog = false
        val arguments = arguments
        if (arguments != null) {
            val orderId = arguments.getString("order_id")
            // Defaults to "add" when the key is absent.
            val dialogAction = arguments.getString("dialog_action", "add")

            // retrieve extra arguments passed in the bundle
            stopLossTakeProfitInfo = arguments.getParcelable("order_info")
            // Without info the mode defaults to price.
            isPriceMode = stopLossTakeProfitInfo?.isPrice ?: true
            stopLossTakeProfitInfo?.let {
                // Registration, and everything set up below, happens only when the info has a
                // market; otherwise the sheet closes immediately.
                if (it.market != null) {
                    mPresenter.registerOrderInfo(it, orderId, dialogAction)
                    showDialog = true
                }
            }
        }

        if (showDialog) {
            mLoadingDialog =  AppUtils.createLoadingDialog(context);
            type_layout.setOnClickListener(this)
            im_clear_sl_button.setOnClickListener(this)
            im_clear_tp_button.setOnClickListener(this)
            confirm_btn.setOnClickListener(this)
            // Each input stream delivers a value only after 500 ms without a new one. LATEST keeps
            // only the newest value if the consumer falls behind, and consumers run on the main
            // thread because they update views.
            val disposableTp = Flowable.create(AmountInputObservable<String>(this), BackpressureStrategy.LATEST)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .observeOn(RxSchedulers.androidMainScheduler)
                    .subscribe(ValueChangeConsumer(this))
            disposables.add(disposableTp)

            val disposableSl = Flowable.create(PhoneInputObservable(this), BackpressureStrategy.LATEST)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .observeOn(RxSchedulers.androidMainScheduler)
                    .subscribe(AmountTextConsumer<String>(this))
            disposables.add(disposableSl)

            edt_sl_input.post(PostFocusRunnable(0,this))
            edt_tp_input.post(PostFocusRunnable(1,this))
            // Both inputs are bound to the same in-sheet keyboard.
            keyboard_layout.bindEditText(edt_sl_input)
            keyboard_layout.bindEditText(edt_tp_input)

            // Applies the mode read from the arguments before the user toggles it.
            updateInputMode()

            // Only the order type "market" gets the estimated-market-price label; every other
            // value, including null, gets the plain price label.
            when (stopLossTakeProfitInfo?.orderType) {
                "market" -> tv_price_label.text = getString(R.string.order_edit_take_profit_stop_loss_title_est_market_price)
                else -> tv_price_label.text = getString(R.string.order_edit_take_profit_stop_loss_title_price)
            }
        } else {
            // Allowing state loss means this dismissal does not throw if the fragment's state was
            // already saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Price mode takes prices with the market tick size and shows percentages beside them.
     * Percentage mode resets the inputs, adds a "%" suffix and shows estimated prices instead. A
     * missing market falls back to a default Product's tick size.
     */
    fun updateInputMode() {
        // Price mode keeps the current text and only reformats it, whereas percentage mode clears
        // both inputs.
        if (isPriceMode) {
            tv_type.text = getString(R.string.order_edit_take_profit_stop_loss_option_price)
            tv_sl_exchange.text = getString(R.string.order_edit_take_profit_stop_loss_sub_title_percent)
            edt_sl_input.setPostfix("")
            edt_sl_input.setHintFormatted("", getString(R.string.order_entry_input_hint), "")
            tv_tp_exchange.text = getString(R.string.order_edit_take_profit_stop_loss_sub_title_percent)
            edt_tp_input.setPostfix("")
            edt_tp_input.setHintFormatted("", getString(R.string.order_entry_input_hint), "")
            // Without stopLossTakeProfitInfo, no tick size or side is applied to the inputs.
            stopLossTakeProfitInfo?.run {
                val precision = (market ?: Product()).tickSize
                edt_sl_input.setNumber(precision, isBuy)
                edt_tp_input.setNumber(precision, isBuy)
            }
        } else {
            tv_type.text = getString(R.string.order_edit_take_profit_stop_loss_option_percentage)
            tv_sl_exchange.text = getString(R.string.order_edit_take_profit_stop_loss_sub_title_est_price)
            edt_sl_input.reset()
            edt_sl_input.setPostfix("%")
            edt_sl_input.setHintFormatted("", getString(R.string.order_entry_input_hint), "%")
            tv_tp_exchange.text = getString(R.string.order_edit_take_profit_stop_loss_sub_title_est_price)
            edt_tp_input.reset()
            edt_tp_input.setPostfix("%")
            edt_tp_input.setHintFormatted("", getString(R.string.order_entry_input_hint), "%")
        }
    }
}
