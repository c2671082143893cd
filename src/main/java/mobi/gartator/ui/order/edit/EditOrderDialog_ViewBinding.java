/*
 * Binds an EditOrderDialog's views by resource id. Every text change in the price or quantity
 * input calls the dialog's OnTextChanged. A click on the change button checks the edited price
 * against the order's stop loss and take profit, then either asks the view to confirm the edit or
 * calls editOrder on the presenter directly. The constructor needs an inflated hierarchy that
 * contains every id. unbind reverses the binding once, clearing the dialog's fields and detaching
 * both watchers and the click listener, and throws if it is called again.
 */
package mobi.gartator.ui.order.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.FormattedEditTextNumber;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

import unnamed.AppUtils;
import unnamed.EditOrderPresenter;
import unnamed.FormatUtils;
import unnamed.TradeScreenView;

public class EditOrderDialog_ViewBinding implements Unbinder {
  private EditOrderDialog target;

  private View priceValueInputView;

  /**
   * Kept so unbind can pass this same watcher instance to removeTextChangedListener, which removes
   * only the listener object it is given.
   */
  private TextWatcher priceValueInputTextWatcher;

  private View quantityValueInputView;

  private TextWatcher quantityValueInputTextWatcher;

  private View submitBtnView;

  public EditOrderDialog_ViewBinding(final EditOrderDialog target, View source) {
    this.target = target;

    View view;
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'priceLayout'", RelativeLayout.class);
    target.qtyLayout = Utils.findRequiredViewAsType(source, R.id.layout_quantity, "field 'qtyLayout'", RelativeLayout.class);
    // Each required lookup throws if the id is missing from the hierarchy, and the quoted
    // description names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.price_value_input, "field 'priceValueInput' and method 'OnTextChanged'");
    target.priceValueInput = Utils.castView(view, R.id.price_value_input, "field 'priceValueInput'", FormattedEditTextNumber.class);
    priceValueInputView = view;
    // Only afterTextChanged does any work, so OnTextChanged runs once per edit, after the new text
    // is already in the field.
    priceValueInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.OnTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(priceValueInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.quantity_value_input, "field 'quantityValueInput' and method 'OnTextChanged'");
    target.quantityValueInput = Utils.castView(view, R.id.quantity_value_input, "field 'quantityValueInput'", FormattedEditTextNumber.class);
    quantityValueInputView = view;
    quantityValueInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.OnTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(quantityValueInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.change_button, "field 'submitBtn' and method 'onSubmit'");
    target.submitBtn = Utils.castView(view, R.id.change_button, "field 'submitBtn'", GartatorButton.class);
    submitBtnView = view;
    // Butterknife's debouncing listener ignores a second click that arrives before the first is
    // handled, so a quick double tap does not run the submit logic twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        String priceText = target.priceValueInput.getNumberText();
        String quantityText = target.quantityValueInput.getNumberText();
        // The field that is not being edited falls back to its hint
        int editMode = target.editMode;
        // Trace: editMode 0 reads the typed price and the quantity hint, and editMode 1 reads the
        // price hint and the typed quantity. Any other value keeps both typed texts.
        if (editMode != 0) {
          if (editMode == 1) {
            priceText = target.priceValueInput.getNumberHint();
          }
        } else {
          quantityText = target.quantityValueInput.getNumberHint();
        }
        EditOrderPresenter presenter = target.presenter;
        presenter.newPrice = AppUtils.parseDouble(priceText);
        // -1 marks a value that was left unchanged
        Double unchanged = -1.0;
        // Example: with an order price of 100, an input of "100" compares equal, so newPrice
        // becomes the unchanged marker and the range checks below are skipped. Empty text maps to
        // the marker whatever parseDouble returned.
        if (FormatUtils.isEmpty(priceText) || presenter.newPrice.compareTo(Double.valueOf(presenter.order.price)) == 0) {
          presenter.newPrice = unchanged;
        }
        if (presenter.newPrice.doubleValue() != -1.0) {
          Double price = presenter.newPrice;
          int errorResId;
          // For a buy order, a new price must lie strictly between the stop loss and the take
          // profit, each checked only when hasValue says it is set. With stop loss 90 and take
          // profit 120, a price of 90 picks the above-stop-loss message and 120 picks the
          // below-take-profit message.
          if (presenter.order.isBuy()) {
            if (presenter.hasValue(presenter.order.stopLoss) && price <= presenter.order.stopLoss) {
              errorResId = R.string.notice_edit_order_error_price_above_stop_loss;
            } else if (presenter.hasValue(presenter.order.takeProfit) && price >= presenter.order.takeProfit) {
              errorResId = R.string.notice_edit_order_error_price_below_take_profit;
            } else {
              errorResId = -1;
            }
          } else if (presenter.hasValue(presenter.order.stopLoss) && price >= presenter.order.stopLoss) {
            errorResId = R.string.notice_edit_order_error_price_below_stop_loss;
          } else if (presenter.hasValue(presenter.order.takeProfit) && price <= presenter.order.takeProfit) {
            errorResId = R.string.notice_edit_order_error_price_above_take_profit;
          } else {
            errorResId = -1;
          }
          // On a range error the click returns before newQuantity is parsed, so nothing is
          // submitted and the presenter keeps its earlier newQuantity.
          if (errorResId != -1) {
            presenter.view.showError(presenter.getString(errorResId));
            return;
          }
        }
        presenter.newQuantity = AppUtils.parseDouble(quantityText);
        if (FormatUtils.isEmpty(quantityText) || presenter.newQuantity.compareTo(Double.valueOf(presenter.order.quantity)) == 0) {
          presenter.newQuantity = unchanged;
        }
        // A confirmation appears only for a field that both changed and has its confirm flag set.
        // Example: the price changed with confirmPriceChange false and the quantity changed with
        // confirmQuantityChange true, so the quantity message is shown. When neither qualifies,
        // editOrder runs at once, with -1 passed for any unchanged value.
        boolean priceChanged = presenter.confirmPriceChange && presenter.newPrice.doubleValue() != -1.0;
        boolean quantityChanged = presenter.confirmQuantityChange && presenter.newQuantity.doubleValue() != -1.0;
        int confirmationResId;
        if (priceChanged && quantityChanged) {
          confirmationResId = R.string.confirmation_edit_order_all_fields;
        } else if (priceChanged) {
          confirmationResId = R.string.confirmation_edit_order_price;
        } else if (quantityChanged) {
          confirmationResId = R.string.confirmation_edit_order_quantity;
        } else {
          confirmationResId = -1;
        }
        if (confirmationResId != -1) {
          presenter.view.showEditConfirmation(presenter.getString(confirmationResId), presenter.newPrice, presenter.newQuantity);
        } else {
          presenter.editOrder(presenter.newPrice, presenter.newQuantity);
        }
      }
    });
    target.marketPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'marketPriceTv'", TextView.class);
    target.numberKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'numberKeyboardLayout'", NumberKeyboardLayout.class);
    target.marketPriceLayout = Utils.findRequiredViewAsType(source, R.id.layout_market_price, "field 'marketPriceLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditOrderDialog target = this.target;
    // The target is read into a local and the field is nulled first, so a second unbind call hits
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceLayout = null;
    target.qtyLayout = null;
    target.priceValueInput = null;
    target.quantityValueInput = null;
    target.submitBtn = null;
    target.marketPriceTv = null;
    target.numberKeyboardLayout = null;
    target.marketPriceLayout = null;

    ((TextView) priceValueInputView).removeTextChangedListener(priceValueInputTextWatcher);
    priceValueInputTextWatcher = null;
    priceValueInputView = null;
    ((TextView) quantityValueInputView).removeTextChangedListener(quantityValueInputTextWatcher);
    quantityValueInputTextWatcher = null;
    quantityValueInputView = null;
    // Clearing the click listener and both watchers drops the views' references to the anonymous
    // listeners, which capture the dialog.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
