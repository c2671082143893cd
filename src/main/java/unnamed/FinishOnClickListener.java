/*
 * Click listener that finishes the add-bank success activity it was given, so any click on the
 * attached view closes that screen.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.mybank.addbank.AddBankSuccessActivity;

public final class FinishOnClickListener implements View.OnClickListener {

  public final AddBankSuccessActivity activity;

  public FinishOnClickListener(AddBankSuccessActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    activity.finish();
  }
}
