/*
 * Shows one order in a bottom sheet and serves as the view for OrderHostPresenter. The presenter
 * is fetched in onCreate, attached in onCreateView and detached in onDestroyView. onViewCreated
 * reads the OrderInfo argument and hands it to the presenter. It then starts a product and market
 * subscription owned by the presenter's host, chooses which cancel and edit controls to show,
 * renders the details and prepares the cancel confirmation. The presenter calls back through the
 * OrderDetailView methods to open edit or close dialogs, toggle loading, report errors and signal
 * that the order closed. onActivityResult refreshes price and quantity from an edit screen.
 */
package mobi.gartator.ui.order.detail

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import butterknife.BindView
import com.gartator.liquid.R
import io.reactivex.internal.functions.Functions
import mobi.gartator.ui.dialog.confirm.ConfirmDialog
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView
import mobi.gartator.widgets.viewGroup.TradingTypeLabel
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.AnalyticsTracker
import unnamed.BaseBottomSheetDialog
import unnamed.CancelOrderListener
import unnamed.FormatUtils
import unnamed.IntentNavigator
import unnamed.KeyValuePair
import unnamed.LimitPriceSlTpInfo
import unnamed.ObserveMarketFunction
import unnamed.OrderActionListener
import unnamed.OrderHostPresenter
import unnamed.OrderDetailView
import unnamed.OrderInfo
import unnamed.OrderPresenterHost
import unnamed.PairSelectedConsumer
import unnamed.PrecisionOptions
import unnamed.Product
import unnamed.RxSchedulers
import unnamed.StopLossTakeProfitDialog
import unnamed.StopOrder
import io.reactivex.android.schedulers.AndroidSchedulers

open class OrderDetailDialog : BaseBottomSheetDialog(), OrderDetailView {

	/**
	 * Set in onCreate, so it is ready before onCreateView attaches this dialog to it.
	 */
	lateinit var presenter: OrderHostPresenter

	/**
	 * Notified in onOrderClosed and passed on to every edit or close dialog opened from here.
	 */
	var orderChangeCallback: OrderActionListener? = null

	/**
	 * Created in onViewCreated; showLoading dereferences it with !!, so it must not run earlier.
	 */
	var loadingDialog: Dialog? = null

	/**
	 * Built in onViewCreated; confirming it runs CancelOrderListener with the presenter.
	 */
	var cancelDialog: ConfirmDialog? = null

	@BindView(R.id.cancel_layout)
	lateinit var cancelLayout: View

	@BindView(R.id.pair_and_type_tv)
	lateinit var pairCodeTv: TextView

	@BindView(R.id.editable_group)
	lateinit var editableViews: View

	@BindView(R.id.order_title_tv)
	lateinit var titleTv: TextView

	@BindView(R.id.tv_trading_type)
	lateinit var tradingTypeTv: TradingTypeLabel

	@BindView(R.id.order_type_value)
	lateinit var orderTypeTv: TextView

	@BindView(R.id.margin_type_value)
	lateinit var marginTypeTv: TextView

	@BindView(R.id.filled_value)
	lateinit var filledTv: TextView

	@BindView(R.id.price_value)
	lateinit var priceTv: FormattedPrecisionTextView

	@BindView(R.id.quantity_value)
	lateinit var quantityTv: FormattedPrecisionTextView

	@BindView(R.id.trade_fee_value)
	lateinit var tradeFeeTv: FormattedPrecisionTextView

	@BindView(R.id.date_value)
	lateinit var dateTv: TextView

	@BindView(R.id.tv_trade_id_value)
	lateinit var tradeIdTv: TextView

	@BindView(R.id.edit_stop_loss_button)
	lateinit var editStopLossBtn: View

	@BindView(R.id.stop_loss_value)
	lateinit var stopLossTv: FormattedPrecisionTextView

	@BindView(R.id.stop_loss_group)
	lateinit var stopLossGroup: Group

	@BindView(R.id.edit_take_profit_button)
	lateinit var editTakeProfitBtn: View

	@BindView(R.id.take_profit_value)
	lateinit var takeProfitTv: FormattedPrecisionTextView

	@BindView(R.id.take_profit_group)
	lateinit var takeProfitGroup: Group

	@BindView(R.id.date_updated_value)
	lateinit var dateUpdatedTv: TextView

	override fun getContainerId(): Int = R.id.order_detail_container

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		presenter = (component as DaggerFragmentComponent).orderDetailPresenterProvider.get()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Attaching here and detaching in onDestroyView means the presenter holds this view only
		// while a view hierarchy exists.
		presenter.attachView(this)
		return inflater.inflate(R.layout.dialog_order_detail, container, false)
	}

	override fun onDestroyView() {
		// Detaching before super keeps the presenter from calling into views that are being torn
		// down.
		presenter.detachView()
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		loadingDialog = AppUtils.createLoadingDialog(context)
		arguments?.run {
			val orderInfo: OrderInfo? = this.getParcelable("order_info_key")
			orderInfo?.let { orderDetails ->
				val pairCode: String = orderDetails.currencyPairCode
				val analytics = AnalyticsTracker.getInstance(context)
				analytics.trackScreen(analytics.currentScreen, "order_manager_details_100", pairCode)
			}
			presenter.orderInfo = orderInfo
			val host = presenter.interactor as OrderPresenterHost
			val pairCode: String = orderInfo!!.currencyPairCode
			val hostView = host.dataManager
			// Products are flat-mapped into the market stream for this pair code, fetched on the
			// IO scheduler and delivered on the main thread to PairSelectedConsumer. Errors are
			// only printed.
			val disposable = hostView.observeProducts()
					.flatMap(ObserveMarketFunction(hostView, pairCode))
					.subscribeOn(RxSchedulers.IO)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(PairSelectedConsumer(host), Throwable::printStackTrace, Functions.EMPTY_ACTION)
			// The host's disposable container owns the subscription, so this dialog never disposes
			// it itself.
			host.disposables.add(disposable)
			// Only live orders (case-insensitive) can be cancelled. Editing also needs a fill of
			// exactly 0.0 and an order type other than trailing_stop.
			if (presenter.orderInfo.status.equals("live", ignoreCase = true)) {
				presenter.view.showCancelButton()
				// Editing of orders can not be allowed if it has ever been filled.
				if (presenter.orderInfo.filledQuantity == 0.0 && !presenter.orderInfo.orderType.equals("trailing_stop", ignoreCase = true)) {
					presenter.view.showEditControls(orderInfo)
				}
			}
			presenter.view.showOrderDetails(orderInfo)
			// The confirmation is only prepared here; it carries the title and the cancel action,
			// and its cancellable flag and cancel listener come from the same options.
			val options = ConfirmDialog.Options().apply {
				title = getString(R.string.confirmation_cancel_order_title)
				positiveListener = CancelOrderListener(presenter)
			}
			val dialog = ConfirmDialog()
			dialog.options = options
			dialog.setCancelable(options.cancelable)
			dialog.options.cancelListener = options.cancelListener
			cancelDialog = dialog
		} ?: also {
			this.dismissAllowingStateLoss()
		}
	}

	override fun setPairCode(pairCode: String) {
		pairCodeTv.text = pairCode
	}

	override fun showEditControls(orderInfo: OrderInfo?) {
		editableViews.setVisibility(View.VISIBLE)
		// Market orders keep their stop-loss and take-profit edit buttons hidden, though the
		// editable group is shown.
		if (!orderInfo!!.isMarket) {
			editStopLossBtn.setVisibility(View.VISIBLE)
			editTakeProfitBtn.setVisibility(View.VISIBLE)
		}
	}

	override fun showCloseOrderDialog(orderInfo: OrderInfo) {
		collapseOrDismiss()
		// Same call as showPartialCloseDialog except that it passes 1 instead of 0.
		IntentNavigator.openEditOrderDialog(fragmentManager!!, orderInfo, 1, orderChangeCallback, true)
	}

	override fun showEditOrderDialog(orderInfo: OrderInfo?, product: Product?) {
		collapseOrDismiss()
		val id: String = orderInfo!!.id
		// Only an exact lowercase "limit" builds a LimitPriceSlTpInfo. Every other type becomes a
		// StopOrder, and the order's price is used as its stop price.
		val request = if ("limit" == orderInfo.orderType) (LimitPriceSlTpInfo.Builder().apply {
			setPrice(true)
			setBuy(orderInfo.isBuy)
			setMarket(product!!)
			setCurrentStopLoss(orderInfo.stopLoss)
			setCurrentTakeProfit(orderInfo.takeProfit)
			setQuantity(orderInfo.quantity)
			setPrice(orderInfo.price)
		}.build()
				) else (StopOrder.Builder().apply {
			setPrice(true)
			setBuy(orderInfo.isBuy)
			setMarket(product!!)
			setCurrentStopLoss(orderInfo.stopLoss)
			setCurrentTakeProfit(orderInfo.takeProfit)
			setQuantity(orderInfo.quantity)
			setStopPrice(orderInfo.price)
		}.build()
				)
		val listener: OrderActionListener? = orderChangeCallback
		val dialog = StopLossTakeProfitDialog()
		// The receiving dialog reads the request, an "edit" action and the order id from these
		// keys.
		val extras = Bundle().apply {
			this.putParcelable("order_info", request)
			this.putString("dialog_action", "edit")
			this.putString("order_id", id)
		}
		dialog.arguments = extras
		dialog.orderListener = listener
		AppUtils.showDialogIfNotAdded(dialog, fragmentManager)
	}

	override fun showPartialCloseDialog(orderInfo: OrderInfo) {
		collapseOrDismiss()
		IntentNavigator.openEditOrderDialog(fragmentManager!!, orderInfo, 0, orderChangeCallback, true)
	}

	override fun showOrderDetails(orderInfo: OrderInfo?) {
		if (orderInfo != null) {
			// Fall back to the order's own precisions when no precision options are set
			if (orderInfo.maxPrecision == null) {
				orderInfo.maxPrecision = PrecisionOptions.Builder()
						.withMaxCryptoPrecision(orderInfo.quantityPrecision)
						.withMaxPricePrecision(orderInfo.pricePrecision)
						.build()
			}
			val context = context
			if (context != null) {
				// The status label takes two arguments: the status text and the trading type, both
				// upper-cased.
				titleTv.text = (getString(R.string.order_detail_status_label, *arrayOfNulls<Any>(2)
						.also {
							// A null status becomes "" so the lookups below never see null. An
							// unknown status such as "partially_filled" is shown raw as
							// "PARTIALLY_FILLED".
							orderInfo.status = orderInfo.status ?: ""
							it[0] = when (orderInfo.status) {
								"filled" -> context.resources.getString(R.string.order_status_filled).toUpperCase()
								"live" -> context.resources.getString(R.string.order_status_live).toUpperCase()
								"cancelled" -> context.resources.getString(R.string.order_status_cancelled).toUpperCase()
								else -> orderInfo.status!!.toUpperCase()
							}
							// An empty trading type gets a default before it is mapped to a label.
							if (FormatUtils.isEmpty(orderInfo.tradingType)) {
								orderInfo.applyDefaultTradingType()
							}
							// Matches are case-insensitive: cfd maps to the infinity label, and
							// anything unmatched, including unknown types, falls back to spot.
							it[1] = getString(when {
								orderInfo.tradingType.equals("perpetual", true) -> R.string.trading_type_label_perpetual
								orderInfo.tradingType.equals("cfd", true) -> R.string.trading_type_label_infinity
								orderInfo.tradingType.equals("margin", true) -> R.string.trading_type_label_margin
								else -> R.string.trading_type_label_spot
							}).toUpperCase()
						}))
			}
			tradingTypeTv.updateLabel(orderInfo.isMarket, orderInfo.isBuy)
			onPostBind()
			priceTv.setFormattedValue(orderInfo.price, orderInfo.quotedSymbol, orderInfo.maxPrecision, 1)
			quantityTv.setFormattedValue(orderInfo.quantity, orderInfo.baseSymbol, orderInfo.maxPrecision, 0)
			orderTypeTv.text = orderInfo.orderTypeLabel(context)
			filledTv.text = orderInfo.filledText()
			// createdAt is multiplied by 1000L to turn seconds into milliseconds, e.g. 1600000000
			// becomes 1600000000000, and the product is Long arithmetic.
			dateTv.text = (DateFormat.format("HH:mm dd/MM/yy", orderInfo.createdAt * 1000L).toString())
			tradeIdTv.text = orderInfo.id
			tradeFeeTv.setFormattedValue(orderInfo.orderFee, orderInfo.fundingSymbol, orderInfo.maxPrecision, 1)
			// Margin type is only shown for non-market orders. Known values use localized labels,
			// and other values are upper-cased as they are.
			if (!orderInfo.isMarket) {
				marginTypeTv.visibility = View.VISIBLE
				if (context != null) {
					orderInfo.marginType = orderInfo.marginType ?: ""
					marginTypeTv.text = (when (orderInfo.marginType) {
						"cross" -> context.getString(R.string.position_details_title_margin_type_cross).toUpperCase()
						"isolated" -> context.getString(R.string.position_details_title_margin_type_isolated).toUpperCase()
						else -> orderInfo.marginType!!.toUpperCase()
					})
				}
			}
			// The updated date is written when the order was cancelled or filled, has any filled
			// quantity, or was updated after it was created. Otherwise the field keeps its layout
			// text.
			if ("cancelled".equals(orderInfo.status, true) || (orderInfo.updatedAt > 0 && orderInfo.updatedAt > orderInfo.createdAt) || "filled".equals(orderInfo.status, true) || (orderInfo.filledQuantity > 0)) {
				dateUpdatedTv.text = (DateFormat.format("HH:mm dd/MM/yy", orderInfo.updatedAt * 1000L).toString())
			}
			// Stop-loss and take-profit values are written only when above zero; a zero leaves the
			// field as the layout gives it.
			if (orderInfo.isMarket) {
				stopLossGroup.setVisibility(View.GONE)
				takeProfitGroup.setVisibility(View.GONE)
			} else {
				if (orderInfo.takeProfit > 0) {
					takeProfitTv.setFormattedValue(orderInfo.takeProfit, orderInfo.quotedSymbol, orderInfo.maxPrecision, 1)
				}
				if (orderInfo.stopLoss > 0) {
					stopLossTv.setFormattedValue(orderInfo.stopLoss, orderInfo.quotedSymbol, orderInfo.maxPrecision, 1)
				}
			}
		}
	}

	fun onPostBind() {
		// NO-OP
	}

	override fun showLoading() {
		// Cancelling is turned off after show, so the user cannot dismiss the spinner while a
		// request runs.
		loadingDialog!!.show()
		loadingDialog!!.setCancelable(false)
	}

	override fun dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog!!.dismiss()
		}
	}

	override fun showErrorMessage(message: String) {
		AppUtils.showWarningOrPermissionDialog(activity, message)
	}

	override fun onOrderClosed() {
		// The listener is told before dismissal so it can react while this sheet is still
		// attached.
		if (orderChangeCallback != null) {
			orderChangeCallback!!.onOrderUpdated()
		}
		dismissAllowingStateLoss()
	}

	override fun showCancelButton() {
		cancelLayout.setVisibility(View.VISIBLE)
	}

	override fun trackOrderCancelled(baseSymbol: String?, orderId: String?, quotedSymbol: String?) {
		// The event carries the order id, with a product path built from the base and quoted
		// symbols.
		AnalyticsTracker.getInstance(context).trackEvent("Order Cancelled", AppUtils.createParamMap(KeyValuePair("orderID", orderId)), AppUtils.buildProductPath(baseSymbol, quotedSymbol))
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		super.onActivityResult(requestCode, resultCode, intent)
		// A result counts only when request code 101 returns RESULT_OK. The intent must then be
		// present because it is dereferenced with !!.
		if (resultCode == Activity.RESULT_OK && requestCode == 101) {
			// -1.0 marks a missing extra. Only values above it replace the order's fields, so a
			// returned 0.0 is applied while an absent price leaves the old one.
			val price = intent!!.getDoubleExtra("edit_price_key", -1.0)
			val quantity = intent.getDoubleExtra("quantity_price_key", -1.0)
			if (price > -1.0) {
				presenter.orderInfo.price = price
			}
			if (quantity > -1.0) {
				presenter.orderInfo.quantity = quantity
			}
			// Re-renders the whole order so the edited price and quantity show up.
			presenter.view.showOrderDetails(presenter.orderInfo)
		}
	}
}
