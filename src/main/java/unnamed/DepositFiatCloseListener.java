/*
 * Click listener that finishes the fiat deposit request activity it holds, whichever view raised
 * the click.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.wallet.accountdetail.fund.fiat.request.DepositFiatActivity;

public final class DepositFiatCloseListener implements View.OnClickListener {

  public final DepositFiatActivity activity;

  public DepositFiatCloseListener(DepositFiatActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    activity.finish();
  }
}
