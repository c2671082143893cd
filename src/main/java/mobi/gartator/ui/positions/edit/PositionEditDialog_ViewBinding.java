/*
 * Binds the edit dialog's views by resource id onto its public fields and attaches the submit
 * handler, while unbind nulls those fields and removes the handler. The submit handler recomputes
 * which of margin, take profit and stop loss changed, stores those flags and a submit mode on the
 * presenter, blanks unchanged values, then either submits directly or asks the dialog to show a
 * confirmation built from the changed fields that require one.
 */
package mobi.gartator.ui.positions.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import java.util.ArrayList;

import mobi.gartator.widgets.FormattedEditTextNumber;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

import unnamed.PositionEditPresenter;
import unnamed.FormatUtils;

public class PositionEditDialog_ViewBinding implements Unbinder {
  private PositionEditDialog target;

  private View submitBtnView;

  public PositionEditDialog_ViewBinding(final PositionEditDialog target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if a view is missing or of the wrong type, so a layout mismatch
    // fails here at binding time, not later on first use.
    target.headerTv = Utils.findRequiredViewAsType(source, R.id.header_tv, "field 'headerTv'", TextView.class);
    target.tpValueEd = Utils.findRequiredViewAsType(source, R.id.ed_tp_value, "field 'tpValueEd'", FormattedEditTextNumber.class);
    Utils.findRequiredViewAsType(source, R.id.tv_tp_subtitle, "field 'tpTitleTv'", TextView.class);
    target.takeProfitViews = Utils.findRequiredView(source, R.id.group_take_profit, "field 'takeProfitViews'");
    target.slValueEd = Utils.findRequiredViewAsType(source, R.id.ed_sl_value, "field 'slValueEd'", FormattedEditTextNumber.class);
    target.imClearSlButton = Utils.findRequiredViewAsType(source, R.id.im_clear_sl_button, "field 'imClearSlButton'", ImageView.class);
    target.imClearTpButton = Utils.findRequiredViewAsType(source, R.id.im_clear_tp_button, "field 'imClearTpButton'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_sl_subtitle, "field 'slTitleTv'", TextView.class);
    target.marginValueEd = Utils.findRequiredViewAsType(source, R.id.ed_margin_value, "field 'marginValueEd'", FormattedEditTextNumber.class);
    Utils.findRequiredViewAsType(source, R.id.tv_margin_subtitle, "field 'marginTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'submitBtn' and method 'onSubmit'");
    target.submitBtn = Utils.castView(view, R.id.btn_apply, "field 'submitBtn'", GartatorButton.class);
    submitBtnView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, which keeps a double tap from
    // submitting the same edit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        PositionEditDialog dialog = target;
        PositionEditPresenter presenter = dialog.presenter;
        String marginText = dialog.marginValueEd.getNumberText();
        String tpText = dialog.tpValueEd.getNumberText();
        String slText = dialog.slValueEd.getNumberText();
        // The changed flags are written back to the presenter, not only kept locally, so they stay
        // available after this handler returns.
        presenter.marginChanged = presenter.isValueChanged(marginText, presenter.position.marginUsed);
        presenter.takeProfitChanged = presenter.isValueChanged(tpText, presenter.position.takeProfit);
        boolean stopLossChanged = presenter.isValueChanged(slText, presenter.position.stopLoss);
        presenter.stopLossChanged = stopLossChanged;
        boolean marginChanged = presenter.marginChanged;
        String message = "";
        // Unchanged fields are sent as empty strings, so the submit or confirmation path sees only
        // the values the user actually altered.
        if (!marginChanged) {
          marginText = "";
        }
        boolean takeProfitChanged = presenter.takeProfitChanged;
        if (!takeProfitChanged) {
          tpText = "";
        }
        if (!stopLossChanged) {
          slText = "";
        }
        // 1: margin only, 0: margin together with TP/SL, 2: TP/SL only
        if (marginChanged) {
          if (!takeProfitChanged && !stopLossChanged) {
            presenter.submitMode = 1;
          } else {
            presenter.submitMode = 0;
          }
        } else if (takeProfitChanged || stopLossChanged) {
          presenter.submitMode = 2;
        }
        // A field needs confirmation only if it changed and the matching confirm setting on the
        // presenter is on.
        boolean confirmTakeProfit = takeProfitChanged && presenter.confirmTakeProfit;
        boolean confirmStopLoss = stopLossChanged && presenter.confirmStopLoss;
        boolean confirmMargin = marginChanged && presenter.confirmMargin;
        // Labels are added in the order margin, take profit, stop loss, which sets their order in
        // the message.
        ArrayList<Integer> labels = new ArrayList<>();
        if (confirmMargin) {
          labels.add(R.string.confirmation_position_edit_label_margin);
        }
        if (confirmTakeProfit) {
          labels.add(R.string.confirmation_position_edit_label_take_profit);
        }
        if (confirmStopLoss) {
          labels.add(R.string.confirmation_position_edit_label_stop_loss);
        }
        if (labels.size() > 0) {
          StringBuilder builder = new StringBuilder(presenter.getString(R.string.confirmation_position_edit_label_all_changes));
          builder.append(" ");
          builder.append(presenter.getString(labels.get(0)));
          int size = labels.size();
          // The last label is joined with " and " and the earlier ones with ", ". With labels A, B
          // and C the message reads: all-changes prefix, then " A, B and C?"; with A and B only it
          // reads " A and B?".
          for (int i = 1; i < size; i++) {
            builder.append(i == size - 1 ? " and " : ", ");
            builder.append(presenter.getString(labels.get(i)));
          }
          message = builder.append("?").toString();
        }
        // An empty message means no changed field needs confirmation, so the edit is submitted
        // immediately; otherwise the confirmation's positive action carries the same blanked
        // values.
        if (FormatUtils.isNullOrEmpty(message)) {
          presenter.submitEdit(marginText, tpText, slText);
        } else {
          presenter.view.showConfirmation(message, marginText, tpText, slText);
        }
      }
    });
    target.stopLossViews = Utils.findRequiredView(source, R.id.group_stop_loss, "field 'stopLossViews'");
    target.marginViews = Utils.findRequiredView(source, R.id.group_margin, "field 'marginViews'");
    target.liquidationViews = Utils.findRequiredView(source, R.id.group_liquidation_price, "field 'liquidationViews'");
    target.openPriceValueTv = Utils.findRequiredViewAsType(source, R.id.tv_open_price_value, "field 'openPriceValueTv'", FormattedPrecisionTextView.class);
    target.marketPriceValueTv = Utils.findRequiredViewAsType(source, R.id.tv_market_price_value, "field 'marketPriceValueTv'", FormattedPrecisionTextView.class);
    target.marketPriceTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_market_price_subtitle, "field 'marketPriceTitleTv'", TextView.class);
    target.liquidationTv = Utils.findRequiredViewAsType(source, R.id.liquidation_value, "field 'liquidationTv'", TextView.class);
    target.numberKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'numberKeyboardLayout'", NumberKeyboardLayout.class);
  }

  @Override
  public void unbind() {
    PositionEditDialog target = this.target;
    // A second unbind is treated as an error rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTv = null;
    target.tpValueEd = null;
    target.takeProfitViews = null;
    target.slValueEd = null;
    target.imClearSlButton = null;
    target.imClearTpButton = null;
    target.marginValueEd = null;
    target.submitBtn = null;
    target.stopLossViews = null;
    target.marginViews = null;
    target.liquidationViews = null;
    target.openPriceValueTv = null;
    target.marketPriceValueTv = null;
    target.marketPriceTitleTv = null;
    target.liquidationTv = null;
    target.numberKeyboardLayout = null;

    // Clearing the click listener stops the button from keeping a reference to the dialog after
    // unbinding.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
