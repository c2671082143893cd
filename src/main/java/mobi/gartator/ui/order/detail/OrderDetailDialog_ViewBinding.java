/*
 * Connects an OrderDetailDialog to the views of its layout and wires their click actions. The
 * constructor looks up each required id in source, writes the view into the dialog's field, then
 * attaches four click listeners that read the dialog's presenter and cancel dialog only when a
 * click happens. unbind forgets the dialog and nulls the same fields, and a second unbind throws.
 * The constructor needs an inflated layout, and the listeners need presenter to be set before any
 * click.
 */
package mobi.gartator.ui.order.detail;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;
import mobi.gartator.widgets.viewGroup.TradingTypeLabel;

import butterknife.Unbinder;
import unnamed.AppUtils;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

/**
 * Binds the views of OrderDetailDialog (a Kotlin class, so nothing generates this binding) to its
 * lateinit fields. Every id must be present in the dialog layout; unbind() nulls the fields.
 */
public class OrderDetailDialog_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private OrderDetailDialog target;

    public OrderDetailDialog_ViewBinding(OrderDetailDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted string names the field in that error.
        target.cancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel_layout, "field 'cancelLayout'", View.class);
        target.pairCodeTv = Utils.findRequiredViewAsType(source, R.id.pair_and_type_tv, "field 'pairCodeTv'", TextView.class);
        // Stored as a plain View, so the click listener set below covers this whole view.
        target.editableViews = Utils.findRequiredViewAsType(source, R.id.editable_group, "field 'editableViews'", View.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.order_title_tv, "field 'titleTv'", TextView.class);
        target.tradingTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_trading_type, "field 'tradingTypeTv'", TradingTypeLabel.class);
        target.orderTypeTv = Utils.findRequiredViewAsType(source, R.id.order_type_value, "field 'orderTypeTv'", TextView.class);
        target.marginTypeTv = Utils.findRequiredViewAsType(source, R.id.margin_type_value, "field 'marginTypeTv'", TextView.class);
        target.filledTv = Utils.findRequiredViewAsType(source, R.id.filled_value, "field 'filledTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_value, "field 'priceTv'", FormattedPrecisionTextView.class);
        target.quantityTv = Utils.findRequiredViewAsType(source, R.id.quantity_value, "field 'quantityTv'", FormattedPrecisionTextView.class);
        target.tradeFeeTv = Utils.findRequiredViewAsType(source, R.id.trade_fee_value, "field 'tradeFeeTv'", FormattedPrecisionTextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_value, "field 'dateTv'", TextView.class);
        target.tradeIdTv = Utils.findRequiredViewAsType(source, R.id.tv_trade_id_value, "field 'tradeIdTv'", TextView.class);
        target.editStopLossBtn = Utils.findRequiredViewAsType(source, R.id.edit_stop_loss_button, "field 'editStopLossBtn'", View.class);
        target.stopLossTv = Utils.findRequiredViewAsType(source, R.id.stop_loss_value, "field 'stopLossTv'", FormattedPrecisionTextView.class);
        // stop_loss_group and take_profit_group are ConstraintLayout Groups, whose visibility
        // applies to all the views they reference at once.
        target.stopLossGroup = Utils.findRequiredViewAsType(source, R.id.stop_loss_group, "field 'stopLossGroup'", Group.class);
        target.editTakeProfitBtn = Utils.findRequiredViewAsType(source, R.id.edit_take_profit_button, "field 'editTakeProfitBtn'", View.class);
        target.takeProfitTv = Utils.findRequiredViewAsType(source, R.id.take_profit_value, "field 'takeProfitTv'", FormattedPrecisionTextView.class);
        target.takeProfitGroup = Utils.findRequiredViewAsType(source, R.id.take_profit_group, "field 'takeProfitGroup'", Group.class);
        target.dateUpdatedTv = Utils.findRequiredViewAsType(source, R.id.date_updated_value, "field 'dateUpdatedTv'", TextView.class);
        // Cancel asks first (the confirm dialog built in onViewCreated); edit opens the price and
        // quantity editor; the stop-loss and take-profit edits open the TP/SL dialog.
        target.cancelLayout.setOnClickListener(v -> AppUtils.showDialogIfNotAdded(target.getCancelDialog(), target.getChildFragmentManager()));
        // presenter.orderInfo is read when the click happens, not at binding, so it is whatever
        // order the presenter holds at that moment.
        target.editableViews.setOnClickListener(v -> target.showPartialCloseDialog(target.presenter.orderInfo));
        // The stop-loss and take-profit buttons both call the same presenter.editOrder(), so
        // nothing here tells the presenter which one was tapped.
        target.editStopLossBtn.setOnClickListener(v -> target.presenter.editOrder());
        target.editTakeProfitBtn.setOnClickListener(v -> target.presenter.editOrder());
    }

    @Override
    public void unbind() {
        // The field is copied to a local before it is cleared so that the nulling below still
        // reaches the dialog.
        OrderDetailDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the exception above.
        this.target = null;

        // These twenty lines match the twenty fields set in the constructor; a field added there
        // needs its line here too.
        target.cancelLayout = null;
        target.pairCodeTv = null;
        target.editableViews = null;
        target.titleTv = null;
        target.tradingTypeTv = null;
        target.orderTypeTv = null;
        target.marginTypeTv = null;
        target.filledTv = null;
        target.priceTv = null;
        target.quantityTv = null;
        target.tradeFeeTv = null;
        target.dateTv = null;
        target.tradeIdTv = null;
        target.editStopLossBtn = null;
        target.stopLossTv = null;
        target.stopLossGroup = null;
        target.editTakeProfitBtn = null;
        target.takeProfitTv = null;
        target.takeProfitGroup = null;
        target.dateUpdatedTv = null;
    }
}
