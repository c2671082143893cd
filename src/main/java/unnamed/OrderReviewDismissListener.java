/*
 * Finishes the hosting activity of the order review fragment when the dialog is dismissed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.Objects;

import mobi.gartator.ui.order.review.OrderReviewFragment;

public final class OrderReviewDismissListener implements DialogInterface.OnDismissListener {

	public final OrderReviewFragment fragment;

	public OrderReviewDismissListener(OrderReviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		Activity activity = fragment.getActivity();
		// A fragment with no activity makes this throw NullPointerException instead of finishing
		// anything.
		Objects.requireNonNull(activity);
		activity.finish();
	}
}
