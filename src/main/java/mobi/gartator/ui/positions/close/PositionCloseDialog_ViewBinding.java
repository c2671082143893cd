/*
 * Binds the close sheet's quantity field, next button and number keyboard, and wires the submit
 * logic for the next button. On click it reads the typed quantity and either asks for confirmation
 * through showMessage or submits at once through hideLoading. unbind clears the fields and the
 * listener, and it throws if called a second time.
 */
package mobi.gartator.ui.positions.close;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.FormattedEditTextNumber;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

import unnamed.AppUtils;
import unnamed.PositionClosePresenter;
import unnamed.WalletView;

public class PositionCloseDialog_ViewBinding implements Unbinder {
  private PositionCloseDialog target;

  private View nextButtonView;

  public PositionCloseDialog_ViewBinding(final PositionCloseDialog target, View source) {
    this.target = target;

    View view;
    target.quantityValueEd = Utils.findRequiredViewAsType(source, R.id.ed_quantity_value, "field 'quantityValueEd'", FormattedEditTextNumber.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onSubmit'");
    target.nextBtn = Utils.castView(view, R.id.btn_next, "field 'nextBtn'", GartatorButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        PositionCloseDialog dialog = target;
        PositionClosePresenter presenter = dialog.presenter;
        String numberText = dialog.quantityValueEd.getNumberText();
        // Ask for confirmation when closing more than is open or when confirmation is required
        if (presenter.position != null && AppUtils.parseDouble(numberText) > presenter.position.openQuantity) {
          presenter.view.showMessage(presenter.context.getString(R.string.confirmation_position_close_amount_larger_content));
        } else if (presenter.confirmationRequired) {
          presenter.view.showMessage(presenter.context.getString(R.string.confirmation_position_close_one_content));
        } else {
          presenter.view.hideLoading();
        }
      }
    });
    target.numberKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'numberKeyboardLayout'", NumberKeyboardLayout.class);
  }

  @Override
  public void unbind() {
    PositionCloseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quantityValueEd = null;
    target.nextBtn = null;
    target.numberKeyboardLayout = null;

    // Detaching the listener drops its reference to the sheet.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
