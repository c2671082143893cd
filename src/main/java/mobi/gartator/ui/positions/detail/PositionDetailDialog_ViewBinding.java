/*
 * Looks up the views of a position detail layout, stores them on a dialog's fields, and wires
 * their click handlers. The constructor resolves each view by id from source, casting it where a
 * type is given. Each clickable view is also kept in a private field so that unbind can detach its
 * listener later. Some handlers call the dialog's changeTP or changeSL. Others read
 * target.presenter when the click happens and either call one of its view's show methods or
 * claimPosition. unbind clears everything and may run only once.
 */
package mobi.gartator.ui.positions.detail;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;
import mobi.gartator.widgets.viewGroup.TradingTypeLabel;

import unnamed.PerpetualPositionPresenter;
import unnamed.PositionDetailView;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object and calls unbind when the
 * dialog's views go away.
 */
public class PositionDetailDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private PositionDetailDialog target;

  /**
   * This field and the six below hold only the clickable views, so that unbind can remove their
   * listeners even though some of them, such as closeView, have no field on target.
   */
  private View tpValueView;

  private View slValueView;

  private View claimView;

  private View editMarginView;

  private View closeView;

  private View editTpView;

  private View editSlView;

  /**
   * Every id looked up below must exist in source with the stated type. ButterKnife's Utils fails
   * on the first missing or mistyped view, so a layout change that drops one of these ids breaks
   * construction.
   */
  public PositionDetailDialog_ViewBinding(final PositionDetailDialog target, View source) {
    this.target = target;

    // Reused as a scratch holder for each clickable view between its lookup, its cast and its
    // listener setup.
    View view;
    target.tradingTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_trading_type, "field 'tradingTypeTv'", TradingTypeLabel.class);
    target.pairAndTypeTv = Utils.findRequiredViewAsType(source, R.id.pair_and_type_tv, "field 'pairAndTypeTv'", TextView.class);
    target.marginTypeTv = Utils.findRequiredViewAsType(source, R.id.position_margin_type_tv, "field 'marginTypeTv'", TextView.class);
    target.plValueTv = Utils.findRequiredViewAsType(source, R.id.tv_pl_value, "field 'plValueTv'", FormattedPrecisionTextView.class);
    target.realizedPnlValueTv = Utils.findRequiredViewAsType(source, R.id.tv_realized_pnl_value, "field 'realizedPnlValueTv'", FormattedPrecisionTextView.class);
    // Looked up untyped first, because the same view is both stored on the target as a
    // FormattedPrecisionTextView and used as the click source for changeTP.
    view = Utils.findRequiredView(source, R.id.tv_tp_value, "field 'tpValueTv' and method 'changeTP'");
    target.tpValueTv = Utils.castView(view, R.id.tv_tp_value, "field 'tpValueTv'", FormattedPrecisionTextView.class);
    tpValueView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open the
    // TP editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the same dialog method as the tv_edit_tp handler further down, so tapping the
        // value and tapping its edit control behave alike.
        target.changeTP();
      }
    });
    // Same pattern as the TP value: one lookup feeds both the slValueTv field and the changeSL
    // click.
    view = Utils.findRequiredView(source, R.id.tv_sl_value, "field 'slValueTv' and method 'changeSL'");
    target.slValueTv = Utils.castView(view, R.id.tv_sl_value, "field 'slValueTv'", FormattedPrecisionTextView.class);
    slValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSL();
      }
    });
    // Only checks that the view is present; it is not kept on the target.
    Utils.findRequiredViewAsType(source, R.id.tv_quantity_subtitle, "field 'quantityTitleTv'", TextView.class);
    // From here on, most lookups are display-only fields that the dialog fills in and has no click
    // handling.
    target.quantityValueTv = Utils.findRequiredViewAsType(source, R.id.tv_quantity_value, "field 'quantityValueTv'", FormattedPrecisionTextView.class);
    target.closeQuantityValueTv = Utils.findRequiredViewAsType(source, R.id.tv_close_quantity_value, "field 'closeQuantityValueTv'", FormattedPrecisionTextView.class);
    target.openPriceValueTv = Utils.findRequiredViewAsType(source, R.id.tv_open_price_value, "field 'openPriceValueTv'", FormattedPrecisionTextView.class);
    target.closePriceValueTv = Utils.findRequiredViewAsType(source, R.id.tv_close_price_value, "field 'closePriceValueTv'", FormattedPrecisionTextView.class);
    target.marketPriceValueTv = Utils.findRequiredViewAsType(source, R.id.tv_market_price_value, "field 'marketPriceValueTv'", FormattedPrecisionTextView.class);
    target.marketPriceValueTitle = Utils.findRequiredViewAsType(source, R.id.tv_market_price_title, "field 'marketPriceValueTitle'", TextView.class);
    target.marginValueTv = Utils.findRequiredViewAsType(source, R.id.tv_margin_value, "field 'marginValueTv'", FormattedPrecisionTextView.class);
    target.interestValueTv = Utils.findRequiredViewAsType(source, R.id.tv_interest_value, "field 'interestValueTv'", FormattedPrecisionTextView.class);
    target.dailyInterestValueTv = Utils.findRequiredViewAsType(source, R.id.tv_daily_interest_value, "field 'dailyInterestValueTv'", FormattedPrecisionTextView.class);
    target.incomingFeeValueTv = Utils.findRequiredViewAsType(source, R.id.tv_incoming_fee_value, "field 'incomingFeeValueTv'", FormattedPrecisionTextView.class);
    target.totalFeeValueTv = Utils.findRequiredViewAsType(source, R.id.tv_total_fee_value, "field 'totalFeeValueTv'", FormattedPrecisionTextView.class);
    target.leverageValueTv = Utils.findRequiredViewAsType(source, R.id.tv_leverage_value, "field 'leverageValueTv'", TextView.class);
    target.tradeIdValueTv = Utils.findRequiredViewAsType(source, R.id.tv_trade_id_value, "field 'tradeIdValueTv'", TextView.class);
    target.createDateTv = Utils.findRequiredViewAsType(source, R.id.tv_date_value, "field 'createDateTv'", TextView.class);
    target.updatedDateTv = Utils.findRequiredViewAsType(source, R.id.tv_updated_date_value, "field 'updatedDateTv'", TextView.class);
    target.closedDateTv = Utils.findRequiredViewAsType(source, R.id.tv_closed_date_value, "field 'closedDateTv'", TextView.class);
    // Group views are stored as plain View, so the dialog can only toggle things like visibility
    // on them without a cast.
    target.isolatedGroup = Utils.findRequiredView(source, R.id.isolated_group, "field 'isolatedGroup'");
    target.coverageTv = Utils.findRequiredViewAsType(source, R.id.coverage_value, "field 'coverageTv'", TextView.class);
    target.liquidationTv = Utils.findRequiredViewAsType(source, R.id.liquidation_value, "field 'liquidationTv'", TextView.class);
    target.distLiquidationTv = Utils.findRequiredViewAsType(source, R.id.tv_dist_liquidation_value, "field 'distLiquidationTv'", TextView.class);
    target.positionTitleTv = Utils.findRequiredViewAsType(source, R.id.open_position_tv, "field 'positionTitleTv'", TextView.class);
    // claimBt is kept as an untyped View on the target and also as claimView here for listener
    // cleanup.
    view = Utils.findRequiredView(source, R.id.qb_claim, "field 'claimBt' and method 'claimPosition'");
    target.claimBt = view;
    claimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The presenter is read when the click happens, not at bind time, so it must be assigned
        // on the dialog before the first click.
        PerpetualPositionPresenter presenter = target.presenter;
        // If claimConfirmationRequired is true, only the confirmation is shown and claimPosition
        // is not called from this click. If it is false, the claim runs at once.
        if (presenter.claimConfirmationRequired) {
          presenter.view.showClaimConfirmation();
        } else {
          presenter.claimPosition();
        }
      }
    });
    target.interestGroup = Utils.findRequiredView(source, R.id.interest_group, "field 'interestGroup'");
    target.totalFeeGroup = Utils.findRequiredView(source, R.id.total_fee_group, "field 'totalFeeGroup'");
    target.incomingFeeGroup = Utils.findRequiredView(source, R.id.incoming_fee_group, "field 'incomingFeeGroup'");
    target.closeFieldsGroup = Utils.findRequiredView(source, R.id.close_fields_group, "field 'closeFieldsGroup'");
    target.closeQuantityGroup = Utils.findRequiredView(source, R.id.close_quantity_group, "field 'closeQuantityGroup'");
    target.openQuantityGroup = Utils.findRequiredView(source, R.id.open_quantity_group, "field 'openQuantityGroup'");
    target.plTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_pl_subtitle, "field 'plTitleTv'", TextView.class);
    target.fundingRateTv = Utils.findRequiredViewAsType(source, R.id.tv_funding_rate_value, "field 'fundingRateTv'", TextView.class);
    target.settlementTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_settlement_time, "field 'settlementTimeTv'", TextView.class);
    target.openFieldsGroup = Utils.findRequiredView(source, R.id.open_fields_group, "field 'openFieldsGroup'");
    // Same double role as the claim button: an untyped field on the target plus a private
    // reference for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_edit_margin, "field 'editMarginTv' and method 'onEditMarginClicked'");
    target.editMarginTv = view;
    editMarginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        PerpetualPositionPresenter presenter = target.presenter;
        // Hands the presenter's current position and the constant 1 to showEditMargin. The handler
        // itself does no margin logic.
        presenter.view.showEditMargin(presenter.position, 1);
      }
    });
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.realizedPnlGroup = Utils.findRequiredView(source, R.id.realized_pnl_group, "field 'realizedPnlGroup'");
    target.perpetualGroup = Utils.findRequiredView(source, R.id.perpetual_group, "field 'perpetualGroup'");
    // Only this group lookup is typed as ConstraintLayout, so the dialog can use
    // constraint-specific calls on it.
    target.constraintL = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintL'", ConstraintLayout.class);
    // The close button gets a click handler but no field on the target; closeView is the only
    // reference kept for cleanup.
    view = Utils.findRequiredView(source, R.id.qb_close, "method 'closePosition'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        PerpetualPositionPresenter presenter = target.presenter;
        // Reads presenter.position at click time, so the dialog shown reflects whatever position
        // the presenter holds then.
        presenter.view.showClosePosition(presenter.position);
      }
    });
    // A second entry point to changeTP next to tapping tpValueTv. It is not stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_edit_tp, "method 'changeTP'");
    editTpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTP();
      }
    });
    // A second entry point to changeSL next to tapping slValueTv. It is not stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_edit_sl, "method 'changeSL'");
    editSlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSL();
      }
    });
  }

  /**
   * Must be called at most once per binding. The order is: guard, clear the target reference,
   * clear the view fields, then detach the listeners.
   */
  @Override
  public void unbind() {
    PositionDetailDialog target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call hits the guard above even if the cleanup
    // below is interrupted.
    this.target = null;

    // Nulling every bound field stops the dialog from holding on to views of a layout that is
    // being torn down. Code in the dialog must not touch these fields after unbind.
    target.tradingTypeTv = null;
    target.pairAndTypeTv = null;
    target.marginTypeTv = null;
    target.plValueTv = null;
    target.realizedPnlValueTv = null;
    target.tpValueTv = null;
    target.slValueTv = null;
    target.quantityValueTv = null;
    target.closeQuantityValueTv = null;
    target.openPriceValueTv = null;
    target.closePriceValueTv = null;
    target.marketPriceValueTv = null;
    target.marketPriceValueTitle = null;
    target.marginValueTv = null;
    target.interestValueTv = null;
    target.dailyInterestValueTv = null;
    target.incomingFeeValueTv = null;
    target.totalFeeValueTv = null;
    target.leverageValueTv = null;
    target.tradeIdValueTv = null;
    target.createDateTv = null;
    target.updatedDateTv = null;
    target.closedDateTv = null;
    target.isolatedGroup = null;
    target.coverageTv = null;
    target.liquidationTv = null;
    target.distLiquidationTv = null;
    target.positionTitleTv = null;
    target.claimBt = null;
    target.interestGroup = null;
    target.totalFeeGroup = null;
    target.incomingFeeGroup = null;
    target.closeFieldsGroup = null;
    target.closeQuantityGroup = null;
    target.openQuantityGroup = null;
    target.plTitleTv = null;
    target.fundingRateTv = null;
    target.settlementTimeTv = null;
    target.openFieldsGroup = null;
    target.editMarginTv = null;
    target.bottomLayout = null;
    target.realizedPnlGroup = null;
    target.perpetualGroup = null;
    target.constraintL = null;

    // Each listener captures the target, so removing them stops a late click from calling into a
    // dialog whose fields are now null.
    tpValueView.setOnClickListener(null);
    tpValueView = null;
    slValueView.setOnClickListener(null);
    slValueView = null;
    claimView.setOnClickListener(null);
    claimView = null;
    editMarginView.setOnClickListener(null);
    editMarginView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    editTpView.setOnClickListener(null);
    editTpView = null;
    editSlView.setOnClickListener(null);
    editSlView = null;
  }
}
