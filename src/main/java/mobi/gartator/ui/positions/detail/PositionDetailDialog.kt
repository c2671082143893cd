/*
 * Shows the details of one trading position in a bottom sheet and serves as the view that the
 * presenter drives. onCreate pulls the presenter and a theme holder from the component and
 * resolves the buy and sell colors. onCreateView attaches this dialog to the presenter.
 * onViewCreated renders the parcelled position, stores it on the presenter, and starts market
 * loading and a pair subscription, whose results come back through the override callbacks. The
 * take profit and stop loss taps, the edit flow and the close flow read the presenter's stored
 * position and open further dialogs, and onDestroyView undoes the subscription and the attachment
 * in reverse.
 */
package mobi.gartator.ui.positions.detail

import android.app.Dialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.OnClick

import com.gartator.liquid.R

import java.util.Locale

import mobi.gartator.ui.dialog.confirm.ConfirmDialog
import mobi.gartator.ui.positions.PositionsFragment
import mobi.gartator.ui.positions.close.PositionCloseDialog
import mobi.gartator.ui.positions.edit.PositionEditDialog
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView
import mobi.gartator.widgets.viewGroup.TradingTypeLabel

import unnamed.AppUtils
import unnamed.GeneralUtils
import unnamed.LabeledRange
import unnamed.PositionDetailView
import unnamed.TpSlEditDialogFragment
import unnamed.ConfirmEditListener
import unnamed.PerpetualPositionInteractor
import unnamed.StopLossOptionListener
import unnamed.PositionDetailConfirmListener
import unnamed.PerpetualPositionPresenter
import unnamed.FormatUtils
import unnamed.TakeProfitOptionListener
import unnamed.KeyValuePair
import android.transition.TransitionManager
import unnamed.Analytics2
import unnamed.Position
import unnamed.DaggerFragmentComponent
import unnamed.AnalyticsTracker
import unnamed.BaseBottomSheetDialog
import androidx.constraintlayout.widget.ConstraintSet
import unnamed.PrecisionOptions

/**
 * Bottom sheet that shows one position passed in the arguments under "position.info", and receives
 * PositionDetailView callbacks from the presenter.
 */
class PositionDetailDialog : BaseBottomSheetDialog(), PositionDetailView {

    /**
     * Assigned in onCreate from the component; its context is used there to resolve buyColor and
     * sellColor.
     */
    lateinit var themeHolder: Analytics2

    /**
     * Obtained in onCreate, attached in onCreateView and detached in onDestroyView; the click
     * handlers read its position, so they depend on onViewCreated having stored one.
     */
    lateinit var presenter: PerpetualPositionPresenter

    /**
     * Theme color for non-negative values such as a funding rate or P/L of zero or more; it stays
     * 0 until onCreate runs.
     */
    var buyColor = 0

    /**
     * Theme color for negative funding rate and P/L values.
     */
    var sellColor = 0

    /**
     * Created in onViewCreated; showLoading shows it and hideKeyboard dismisses it, so both do
     * nothing before it exists.
     */
    var loadingDialog: Dialog? = null

    /**
     * Created on the first showEditConfirm and reused afterwards, with its message and positive
     * listener overwritten on every call.
     */
    var editConfirmDialog: ConfirmDialog? = null

    /**
     * Created on the first onClose with a fixed title and message; only its positive listener is
     * reassigned on later calls.
     */
    var claimConfirmDialog: ConfirmDialog? = null

    /**
     * Replaced by a fresh sheet each time showStopLossOptions runs.
     */
    var stopLossOptionsDialog: TpSlEditDialogFragment? = null

    /**
     * Replaced by a fresh sheet each time showTakeProfitOptions runs.
     */
    var takeProfitOptionsDialog: TpSlEditDialogFragment? = null

    /**
     * Scratch set reused by showPosition; clone copies the layout's current constraints before the
     * closed-position edits are applied.
     */
    var constraintSet = ConstraintSet()

    /**
     * Handed to PositionEditDialog as its holderCallback; a null value is passed on as it is.
     */
    @JvmField var editListener: PositionsFragment.PositionsObserver? = null

    /**
     * Handed to PositionCloseDialog as its positionCallback.
     */
    @JvmField var closeListener: PositionsFragment.PositionsCallback? = null

    override fun getContainerId() = R.id.position_detail_container

    /**
     * Presenter callback that closes this sheet.
     */
    override fun onReady() {
        dismiss()
    }

    /**
     * The rate arrives as a fraction and is scaled to a percent, e.g. 0.0001 becomes
     * formatAbbreviated(0.01) followed by "%"; a rate of exactly zero takes the buy color.
     */
    override fun setAmount(fundingRate: Double) {
        fundingRateTv.setTextColor(if (fundingRate >= 0.0) buyColor else sellColor)
        fundingRateTv.text = (FormatUtils.formatAbbreviated(fundingRate * 100.0) + "%")
    }

    override fun showMarketPrice(marketPrice: Double, quotedCurrencySymbol: String?, options: PrecisionOptions) {
        // A null symbol is replaced with an empty string, and selector 1 formats with the quote
        // precision.
        marketPriceValueTv.setFormattedValue(marketPrice, quotedCurrencySymbol ?: "", options, 1)
    }

    /**
     * Dismisses this sheet, then opens the edit dialog with the same position key plus the
     * want_to_edit code (3 from changeSL, 2 from changeTP). Everything sits inside activity?.run,
     * so without an activity neither the dismissal nor the new dialog happens.
     */
    override fun openEditDialog(position: Position, wantToEdit: Int) {
        activity?.run {
            dismiss()
            val dialog = PositionEditDialog()
            val bundle = Bundle()
            bundle.putParcelable("position.info", position)
            bundle.putInt("want_to_edit", wantToEdit)
            dialog.holderCallback = editListener
            dialog.arguments = bundle
            AppUtils.showDialogIfNotAdded(dialog, supportFragmentManager)
        }
    }

    override fun showToast(message: String?) {
        // Messages go to a warning dialog rather than a toast.
        AppUtils.showWarningOrPermissionDialog(context, message)
    }

    /**
     * A value of zero or less counts as unset and clears the field, e.g. a takeProfit of 0 leaves
     * tpValueTv empty. showPosition calls this after it has filled in maxPrecision.
     */
    override fun showTpSl(position: Position) {
        position.takeProfit.takeIf { it > 0 }?.let {
            tpValueTv.setFormattedValue(it, position.quotedSymbol, position.maxPrecision, 1)
        } ?: run {
            tpValueTv.text = ("")
        }

        position.stopLoss.takeIf { it > 0 }?.let {
            slValueTv.setFormattedValue(it, position.quotedSymbol, position.maxPrecision, 1)
        } ?: run {
            slValueTv.text = ("")
        }
    }

    override fun hideKeyboard() {
        // Closes the loading dialog and nothing else; it is called from onDestroyView as well.
        loadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Bound to both the button and the value text. With a stop loss above zero it offers edit or
     * clear options; with none it goes straight to the edit dialog. Both calls use code 3 and go
     * through the presenter's view, which is this dialog while it is attached.
     */
    @OnClick(R.id.change_sl_button, R.id.sl_value_tv)
    fun changeSL() = with(presenter) {
        position!!.takeIf { it.stopLoss > 0 }?.let {
            (view as PositionDetailView).showStopLossOptions(it, 3)
        } ?: run {
            (view as PositionDetailView).openEditDialog(position!!, 3)
        }
    }

    /**
     * Mirrors changeSL for take profit, using code 2.
     */
    @OnClick(R.id.change_tp_button, R.id.tp_value_tv)
    fun changeTP() = with(presenter) {
        position!!.takeIf { it.takeProfit > 0 }?.let {
            (view as PositionDetailView).showTakeProfitOptions(
                    it, 2
            )
        } ?: run {
            (view as PositionDetailView).openEditDialog(position!!, 2)
        }
    }

    override fun showPosition(position: Position) {
        // Both colors feed the two-tone pair text built further down.
        val primaryTextColor = AppUtils.getThemeColor(activity, R.attr.text_primary)
        val secondaryTextColor = AppUtils.getThemeColor(activity, R.attr.text_primary)
        // Infinity is tested before perpetual, and any other type is labelled margin.
        val typeLabel: Int =
                when {
                    position.isInfinity() -> {
                        R.string.trading_type_label_infinity
                    }
                    position.isPerpetual() -> {
                        R.string.trading_type_label_perpetual
                    }
                    else -> {
                        R.string.trading_type_label_margin
                    }
                }

        context?.run {
            // A null status is turned into "" on the passed position itself, so the else branch
            // below can uppercase it.
            if (position.status == null) {
                position.status = ""
            }
            // "closed" and "open" map to the localized filter labels. Any other status is
            // uppercased as it is, e.g. "pending" becomes "PENDING", and the empty status gives an
            // empty first argument.
            positionTitleTv.text =
                    getString(R.string.position_details_title,
                            when (position.status) {
                                "closed" -> {
                                    resources.getString(R.string.position_manager_filter_closed).toUpperCase()
                                }
                                "open" -> {
                                    resources.getString(R.string.position_manager_filter_open).toUpperCase()
                                }
                                else -> position.status!!.toUpperCase()
                            },
                            getString(typeLabel).toUpperCase())
        }

        // Splits the pair code at the last occurrence of the quoted currency. For "BTCUSD" with
        // quotedCurrency "USD", lastIndex is 3, so "BTC" gets the primary color and "USD" the
        // secondary one. A null quotedCurrency or no case-sensitive match gives -1, and the whole
        // code is uppercased instead.
        val lastIndex = position.quotedCurrency?.let { position.currencyPairCode.lastIndexOf(it) } ?: -1
        if (lastIndex != -1) {
            val styledPairAndType = FormatUtils.buildTwoToneText(
                    primaryTextColor,
                    secondaryTextColor,
                    position.currencyPairCode.substring(0, lastIndex),
                    position.quotedCurrency
            )
            pairAndTypeTv.text = styledPairAndType
        } else {
            pairAndTypeTv.text = position.currencyPairCode.toUpperCase(Locale.ROOT)
        }
        tradingTypeTv.setType(position.isLong())
        // Locale.US keeps the digits ASCII, e.g. leverage 10 gives "10" followed by the leverage
        // suffix string.
        leverageValueTv.text =
                String.format(Locale.US, "%d%s", position.leverageLevel,
                        getString(R.string.market_search_leverage_level))

        // Builds the precision options once from the base, quoted and funding precisions and
        // stores them on the position, so later calls such as showTpSl reuse them.
        if (position.maxPrecision == null) {
            position.maxPrecision = PrecisionOptions.Builder()
                .withMaxCryptoPrecision(position.basePrecision)
                .withMaxPricePrecision(position.quotedPrecision)
                .withMaxFundingPrecision(position.fundingPrecision)
                .build()
        }

        // The last argument picks the precision: 0 base, 1 quote, 2 funding currency.
        if (position.isOpen()) {
            // This method makes the group visible but never hides it.
            openQuantityGroup.visibility = View.VISIBLE
            quantityValueTv.setFormattedValue(position.openQuantity, position.baseSymbol,
                    position.maxPrecision, 0
            )
        }

        // Shown once any quantity has been closed, which can happen while the position is still
        // open.
        if (position.closeQuantity > 0) {
            closeQuantityGroup.visibility = View.VISIBLE
            closeQuantityValueTv.setFormattedValue(position.closeQuantity, position.baseSymbol,
                    position.maxPrecision, 0
            )
        }

        openPriceValueTv.setFormattedValue(position.openPrice(), position.quotedSymbol,
                position.maxPrecision,
                1)

        closePriceValueTv.setFormattedValue(position.closePrice, position.quotedSymbol,
                position.maxPrecision,
                1
        )

        // An open position shows its unrealized openPnl under the P/L title, and any other
        // position shows closePnl under the realized title. A value below zero takes the sell
        // color, and zero takes the buy color.
        val pnlValue = if (position.isOpen()) position.openPnl else position.closePnl
        val pnlLabel = resolveString(
                if (position.isOpen()) {
                    R.string.position_details_title_pl
                } else {
                    R.string.position_details_title_realized_pl
                })
        plValueTv.setTextColor(if (pnlValue < 0) sellColor else buyColor)
        plValueTv.setFormattedValue(pnlValue, position.fundingSymbol,
                position.maxPrecision,
                2
        )

        // Covers open positions that were partially closed, and open perpetual positions with no
        // closed quantity but a nonzero closePnl. For example, an open perpetual with
        // closeQuantity 0.0 and closePnl -1.5 shows -1.5 in the sell color.
        if (position.isOpen() && position.closeQuantity > 0 ||
                (position.isPerpetual() && position.isOpen() && position.closeQuantity == 0.0 && position.closePnl != 0.0)) {
            realizedPnlGroup.visibility = View.VISIBLE
            realizedPnlValueTv.setTextColor(if (position.closePnl < 0) sellColor else buyColor)
            realizedPnlValueTv.setFormattedValue(position.closePnl, position.fundingSymbol,
                    position.maxPrecision,
                    2
            )
        }

        plTitleTv.text = pnlLabel
        marginValueTv.setFormattedValue(position.marginUsed, position.fundingSymbol,
                position.maxPrecision,
                2
        )

        showTpSl(position)

        // The timestamps are treated as seconds and multiplied into milliseconds, then formatted
        // in the device's default time zone.
        createDateTv.text = (DateFormat.format("HH:mm dd/MM/yy", position.createAt * 1000L).toString())
        // An updatedAt of zero or less shows "-".
        val updateAtDisplay = when {
            (position.updatedAt * 1000L) > 0 -> {
                val updateDate = position.updatedAt * 1000L
                DateFormat.format("HH:mm dd/MM/yy", updateDate).toString()
            }
            else -> {
                "-"
            }
        }
        // The same update time is the "updated" value for open positions and the "closed" value
        // for all others.
        if (position.isOpen()) updatedDateTv.text = updateAtDisplay
        else closedDateTv.text = updateAtDisplay

        tradeIdValueTv.text = (position.id.toString())
        // Infinity shows the total fee and keeps a "-" placeholder for the incoming fee while
        // open. Perpetual hides all three groups. A tradingType equal to "margin", in any case,
        // shows interest, and any other type leaves these groups untouched.
        when {
            position.isInfinity() -> {
                interestGroup.visibility = View.GONE
                totalFeeGroup.visibility = View.VISIBLE
                incomingFeeGroup.visibility = (if (position.isOpen()) View.VISIBLE else View.GONE)
                totalFeeValueTv.setFormattedValue(position.totalFee, position.fundingSymbol,
                        position.maxPrecision,
                        2
                )
                incomingFeeValueTv.text = ("-")
            }
            position.isPerpetual() -> {
                interestGroup.visibility = (View.GONE)
                totalFeeGroup.visibility = (View.GONE)
                incomingFeeGroup.visibility = (View.GONE)
            }
            "margin".equals(position.tradingType, ignoreCase = true) -> {
                interestGroup.visibility = (View.VISIBLE)
                interestValueTv.setFormattedValue(position.totalInterest, position.fundingSymbol,
                        position.maxPrecision,
                        2
                )
                // Daily interest is given in the quote currency with the quote precision for
                // longs, and in the base currency with the base precision for shorts.
                dailyInterestValueTv.setFormattedValue(position.dailyInterest,
                        if (position.isLong()) position.quotedSymbol else position.baseSymbol, position.maxPrecision,
                        if (position.isLong()) 1 else 0
                )
            }
        }

        val marginTypeLabel: Int
        // Coverage is computed whether or not the position is open, but the liquidation price and
        // edit link are revealed only while it is open.
        if (position.isIsolated()) {
            marginTypeLabel = R.string.position_details_title_isolated
            if (position.isOpen()) {
                isolatedGroup.visibility = (View.VISIBLE)
                editMarginTv.visibility = (View.VISIBLE)
                liquidationTv.text = (String.format("%s%s", position.quotedSymbol,
                        FormatUtils.formatWithGrouping(position.liquidationPrice, position.quotedPrecision)))
            }
            // A loss lowers the margin before the ratio and a profit is ignored. For example,
            // marginUsed 100, pnl -20 and maintenanceMargin 40 give (100 - 20) / 40 * 100 = 200,
            // shown as formatAbbreviated(200.0) followed by "%".
            coverageTv.text = (String.format("%s%%",
                    FormatUtils.formatAbbreviated(
                            (if (position.pnl > 0) position.marginUsed
                            else position.marginUsed + position.pnl) / position.maintenanceMargin * 100)))
        } else {
            isolatedGroup.visibility = View.GONE
            marginTypeLabel = R.string.position_details_title_cross
        }
        marginTypeTv.setText(marginTypeLabel)

        // Claiming is offered for positions that are neither infinity nor perpetual.
        claimBt.visibility = (if (position.isInfinity() || position.isPerpetual()) View.GONE else View.VISIBLE)

        if (!position.isOpen()) {
            // Closed positions: re-anchor the subtitles below the dividers that remain visible.
            constraintSet.clone(constraintL)
            GeneralUtils.applyAutoTransition(constraintL)
            with(constraintSet) {
                // In ConstraintSet, 3 is TOP and 4 is BOTTOM, so each subtitle's top is reattached
                // to a divider's bottom with no margin, after its old top link is cleared.
                clear(R.id.tv_margin_subtitle, 3)
                connect(R.id.tv_margin_subtitle, 3, R.id.divider_market_price,
                        4, 0)
                clear(R.id.tv_open_price_subtitle, 3)
                connect(R.id.tv_open_price_subtitle, 3, R.id.divider_coverage,
                        4, 0)
                clear(R.id.liquidation_title, 3)
                connect(R.id.liquidation_title, 3, R.id.divider_sl_profit,
                        4, 0)
                // clone must come before these edits, so the constraints not touched here are
                // written back unchanged.
                applyTo(constraintL)
            }
            // A null transition makes the platform use its default transition for the visibility
            // changes that follow.
            TransitionManager.beginDelayedTransition(constraintL, null)
            // Swaps the open-only fields for the closed ones and removes the edit-margin link and
            // the bottom actions.
            openFieldsGroup.visibility = (View.GONE)
            closeFieldsGroup.visibility = (View.VISIBLE)
            editMarginTv.visibility = (View.GONE)
            bottomLayout.visibility = (View.GONE)
        }

        // Perpetual positions relabel the price as the mark price and reveal their extra group,
        // which is filled by setAmount and showSettlementTime.
        if (position.isPerpetual()) {
            marketPriceValueTitle.text = (getString(R.string.position_details_title_mark_price))
            TransitionManager.beginDelayedTransition(constraintL, null)
            perpetualGroup.visibility = (View.VISIBLE)
        }
    }

    override fun showLiquidation(liquidationPrice: Double, maintenanceMargin: Double, symbol: String?,
                                 decimalPlaces: Int) {
        // A negative maintenance margin is shown as "~". Otherwise it is a fraction scaled to a
        // percent, e.g. 0.05 becomes formatAbbreviated(5.0), and the text reads symbol, grouped
        // price, then that percent in parentheses.
        val displayMaintenanceMargin =
                if (maintenanceMargin < 0) "~" else FormatUtils.formatAbbreviated(maintenanceMargin * 100)

        distLiquidationTv.text =
                (String.format("%s%s (%s%%)", symbol ?: "",
                        FormatUtils.formatWithGrouping(liquidationPrice, decimalPlaces), displayMaintenanceMargin))
    }

    override fun showSettlementTime(time: String?) {
        // A null time clears the field.
        settlementTimeTv.text = time
    }

    /**
     * The message goes both into the options and into confirmMessageTv, whose safe call updates
     * the text only when that view already exists. The positive listener is rebuilt on every call
     * so it carries the current wantToEdit flag.
     */
    override fun showEditConfirm(message: String, wantToEdit: Boolean) {
        if (editConfirmDialog == null) {
            editConfirmDialog = ConfirmDialog()
        }
        editConfirmDialog?.run {
            setTitle(this@PositionDetailDialog.getString(R.string.edit_position_edit_title_confirmation))
            options.message = message
            confirmMessageTv?.text = message
            options.positiveListener =
                    ConfirmEditListener(this@PositionDetailDialog, wantToEdit)
        }
        activity?.run {
            AppUtils.showDialogIfNotAdded(editConfirmDialog, supportFragmentManager)
        }
    }

    /**
     * The component must provide the presenter here, before onCreateView attaches it. The colors
     * are resolved against the theme holder's context rather than the fragment's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = component as DaggerFragmentComponent
        themeHolder = appComponent.themeHolderProvider.get()
        presenter = appComponent.positionDetailPresenterProvider.get()
        buyColor = AppUtils.getThemeColor(themeHolder.context, R.attr.buy)
        sellColor = AppUtils.getThemeColor(themeHolder.context, R.attr.sell)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The view is attached before the layout is inflated and returned.
        presenter.attachView(this)
        return inflater.inflate(R.layout.dialog_position_detail, container, false)
    }

    override fun onDestroyView() {
        // The subscription is cleared and every pending handler message is removed (a null token
        // matches all of them) before detaching, so no queued presenter work targets this view
        // afterwards.
        with(presenter) {
            (interactor as PerpetualPositionInteractor).clearQuicklySubscription()
            handler?.removeCallbacksAndMessages(null)
            detachView()
        }
        // After the presenter is released, the loading dialog and any visible confirm dialogs are
        // closed before the superclass tears down the view.
        hideKeyboard()
        claimConfirmDialog?.run {
            if (isVisible) dismiss()
        }
        editConfirmDialog?.run {
            if (isVisible) dismiss()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading dialog needs the activity, so it is created here rather than in onCreate.
        loadingDialog = AppUtils.createLoadingDialog(activity)
        val args = arguments
        // Null arguments dismiss the sheet. Arguments without a position return early, so nothing
        // is rendered and the sheet stays open.
        if (args != null) {
            args.getParcelable<Position>("position.info")?.let {
                with(presenter) {

                    (this.view as PositionDetailView).showPosition(it)

                    // Stored after the first render; changeSL and changeTP read it from here.
                    position = it

                    (interactor as PerpetualPositionInteractor).loadMarkets()

                    (interactor as PerpetualPositionInteractor).quicklySubscribe(it.currencyPairCode)

                }

                // Tracking runs once per opened position, after the subscription has started.
                AnalyticsTracker.getInstance(context).trackPositionDetails(it.currencyPairCode)
            }
            return
        }
        dismiss()
    }

    /**
     * Offers edit and clear with option ids 2 and 3. The listener receives this dialog, the
     * position and the edit code to act on the choice.
     */
    override fun showStopLossOptions(position: Position, wantToEdit: Int) {
        val options = arrayListOf(
                LabeledRange(
                        2,
                        R.drawable.ic_option_edit,
                        getString(R.string.edit_position_edit_option_edit_stop_loss)
                ),
                LabeledRange(
                        3,
                        R.drawable.ic_option_clear,
                        getString(R.string.edit_position_edit_option_clear_stop_loss)
                )
        )
        stopLossOptionsDialog = TpSlEditDialogFragment.newInstance(options)
        stopLossOptionsDialog!!.listener = (StopLossOptionListener(
                this@PositionDetailDialog, position, wantToEdit
        ))
        activity?.run {
            AppUtils.showDialogIfNotAdded(stopLossOptionsDialog, supportFragmentManager)
        }
    }

    /**
     * Does nothing if the dialog is already visible or has not been created yet.
     */
    override fun showLoading() {
        loadingDialog?.run {
            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * Records a "Position Claimed" event with the orderID as its single parameter and a product
     * path built from the title and subtitle.
     */
    override fun trackClaim(title: String?, orderID: String?, subTitle: String?) {
        AnalyticsTracker.getInstance(context).trackEvent(
                "Position Claimed",
                AppUtils.createParamMap(
                        KeyValuePair("orderID", orderID)
                ),
                AppUtils.buildProductPath(title, subTitle)
        )
    }

    /**
     * Unlike the other dialogs, this one is shown through the fragment's own fragmentManager, not
     * the activity's supportFragmentManager.
     */
    override fun onClose() {
        if (claimConfirmDialog == null) {
            val options = ConfirmDialog.Options().apply {
                title =
                        resources.getString(R.string.confirmation_position_claim_title)
                message =
                        resources.getString(R.string.confirmation_position_claim_content)
            }
            claimConfirmDialog = ConfirmDialog().also { it.options = options }
        }
        with(claimConfirmDialog) {
            this?.options?.positiveListener =
                    PositionDetailConfirmListener(this@PositionDetailDialog)
            AppUtils.showDialogIfNotAdded(this, fragmentManager)
        }
    }

    /**
     * Same sequence as openEditDialog: dismiss this sheet, then pass the position under the same
     * key and hand over closeListener.
     */
    override fun openCloseDialog(position: Position) {
        activity?.run {
            dismiss()
            val dialog = PositionCloseDialog()
            val bundle = Bundle()
            bundle.putParcelable("position.info", position)
            dialog.positionCallback = closeListener
            dialog.arguments = bundle
            AppUtils.showDialogIfNotAdded(dialog, supportFragmentManager)
        }
    }

    /**
     * Uses option ids 0 and 1 for edit and clear, distinct from the stop loss ids 2 and 3.
     */
    override fun showTakeProfitOptions(position: Position, wantToEdit: Int) {
        val options = arrayListOf(
                LabeledRange(
                        0,
                        R.drawable.ic_option_edit,
                        getString(R.string.edit_position_edit_option_edit_take_profit)
                ),
                LabeledRange(
                        1,
                        R.drawable.ic_option_clear,
                        getString(R.string.edit_position_edit_option_clear_take_profit)
                )
        )
        takeProfitOptionsDialog = TpSlEditDialogFragment.newInstance(options)
        takeProfitOptionsDialog!!.listener = (TakeProfitOptionListener(
                this@PositionDetailDialog, position, wantToEdit
        ))
        activity?.run {
            AppUtils.showDialogIfNotAdded(takeProfitOptionsDialog, supportFragmentManager)
        }
    }

    /**
     * Hidden in showPosition for positions that are not open.
     */
    @BindView(R.id.bottom_layout)
    lateinit var bottomLayout: View

    @BindView(R.id.qb_claim)
    lateinit var claimBt: View

    /**
     * Made visible by showPosition when the position is not open.
     */
    @BindView(R.id.close_fields_group)
    lateinit var closeFieldsGroup: View

    @BindView(R.id.tv_close_price_value)
    lateinit var closePriceValueTv: FormattedPrecisionTextView

    @BindView(R.id.close_quantity_group)
    lateinit var closeQuantityGroup: View

    @BindView(R.id.tv_close_quantity_value)
    lateinit var closeQuantityValueTv: FormattedPrecisionTextView

    @BindView(R.id.tv_closed_date_value)
    lateinit var closedDateTv: TextView

    /**
     * Root whose constraints are rewritten for closed positions and which hosts the delayed
     * transitions.
     */
    @BindView(R.id.constraint_layout)
    lateinit var constraintL: ConstraintLayout

    /**
     * Written for isolated positions, whether open or closed.
     */
    @BindView(R.id.coverage_value)
    lateinit var coverageTv: TextView

    @BindView(R.id.tv_date_value)
    lateinit var createDateTv: TextView

    @BindView(R.id.tv_daily_interest_value)
    lateinit var dailyInterestValueTv: FormattedPrecisionTextView

    @BindView(R.id.tv_dist_liquidation_value)
    lateinit var distLiquidationTv: TextView

    /**
     * Shown for open isolated positions and hidden for closed ones.
     */
    @BindView(R.id.tv_edit_margin)
    lateinit var editMarginTv: View

    @BindView(R.id.tv_funding_rate_value)
    lateinit var fundingRateTv: TextView

    @BindView(R.id.incoming_fee_group)
    lateinit var incomingFeeGroup: View

    @BindView(R.id.tv_incoming_fee_value)
    lateinit var incomingFeeValueTv: FormattedPrecisionTextView

    @BindView(R.id.interest_group)
    lateinit var interestGroup: View

    @BindView(R.id.tv_interest_value)
    lateinit var interestValueTv: FormattedPrecisionTextView

    @BindView(R.id.isolated_group)
    lateinit var isolatedGroup: View

    @BindView(R.id.tv_leverage_value)
    lateinit var leverageValueTv: TextView

    @BindView(R.id.liquidation_value)
    lateinit var liquidationTv: TextView

    @BindView(R.id.position_margin_type_tv)
    lateinit var marginTypeTv: TextView

    @BindView(R.id.tv_margin_value)
    lateinit var marginValueTv: FormattedPrecisionTextView

    @BindView(R.id.tv_market_price_title)
    lateinit var marketPriceValueTitle: TextView

    @BindView(R.id.tv_market_price_value)
    lateinit var marketPriceValueTv: FormattedPrecisionTextView

    /**
     * Hidden for positions that are not open.
     */
    @BindView(R.id.open_fields_group)
    lateinit var openFieldsGroup: View

    @BindView(R.id.tv_open_price_value)
    lateinit var openPriceValueTv: FormattedPrecisionTextView

    @BindView(R.id.open_quantity_group)
    lateinit var openQuantityGroup: View

    @BindView(R.id.pair_and_type_tv)
    lateinit var pairAndTypeTv: TextView

    @BindView(R.id.perpetual_group)
    lateinit var perpetualGroup: View

    /**
     * Switches between the P/L and realized P/L titles depending on whether the position is open.
     */
    @BindView(R.id.tv_pl_subtitle)
    lateinit var plTitleTv: TextView

    @BindView(R.id.tv_pl_value)
    lateinit var plValueTv: FormattedPrecisionTextView

    @BindView(R.id.open_position_tv)
    lateinit var positionTitleTv: TextView

    @BindView(R.id.tv_quantity_value)
    lateinit var quantityValueTv: FormattedPrecisionTextView

    @BindView(R.id.realized_pnl_group)
    lateinit var realizedPnlGroup: View

    @BindView(R.id.tv_realized_pnl_value)
    lateinit var realizedPnlValueTv: FormattedPrecisionTextView

    @BindView(R.id.tv_settlement_time)
    lateinit var settlementTimeTv: TextView

    @BindView(R.id.tv_sl_value)
    lateinit var slValueTv: FormattedPrecisionTextView

    @BindView(R.id.total_fee_group)
    lateinit var totalFeeGroup: View

    @BindView(R.id.tv_total_fee_value)
    lateinit var totalFeeValueTv: FormattedPrecisionTextView

    @BindView(R.id.tv_tp_value)
    lateinit var tpValueTv: FormattedPrecisionTextView

    @BindView(R.id.tv_trade_id_value)
    lateinit var tradeIdValueTv: TextView

    @BindView(R.id.tv_trading_type)
    lateinit var tradingTypeTv: TradingTypeLabel

    /**
     * Filled with the update time for open positions; closed positions use closedDateTv instead.
     */
    @BindView(R.id.tv_updated_date_value)
    lateinit var updatedDateTv: TextView

}
