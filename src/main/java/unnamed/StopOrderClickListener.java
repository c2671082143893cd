/*
 * On a click, moves focus to the stop order fragment's quantity input, then has its presenter
 * raise the shown quantity by the instrument's minimum order quantity.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.orderentry.orderform.stop.StopOrderFragment;

public final class StopOrderClickListener implements View.OnClickListener {
    public final StopOrderFragment fragment;
    public StopOrderClickListener(StopOrderFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onClick(View view) {
        StopOrderFragment fragment = this.fragment;
        fragment.quantityInput.requestFocus();
        fragment.presenter.updateQuantityText();
    }
}
