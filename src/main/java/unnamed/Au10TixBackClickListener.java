/*
 * Click listener that treats any click on its view as a Back press, calling onBackPressed() on the
 * held activity.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.mybank.au10tix.Au10TixActivity;

public final class Au10TixBackClickListener implements View.OnClickListener {
	public final Au10TixActivity activity;

	public Au10TixBackClickListener(Au10TixActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
