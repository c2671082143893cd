package unnamed;

import android.view.View;

import mobi.gartator.ui.orderentry.orderform.limit.LimitOrderFragment;

/**
 * On click, moves focus to the limit order fragment's quantity input. It then asks that fragment's
 * presenter to update the quantity text.
 */
public final class LimitOrderClickListener implements View.OnClickListener
{
    public final LimitOrderFragment fragment;

    public LimitOrderClickListener(LimitOrderFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        LimitOrderFragment limitOrderFragment = fragment;
        limitOrderFragment.quantityInput.requestFocus();
        limitOrderFragment.presenter.updateQuantityText();
    }
}
