/*
 * When cancelled, it takes the animating-away view off the fragment before clearing that view's
 * animation. The animator is cleared whether or not a view was animating.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.core.os.CancellationSignal;

/**
 * Stops the running animation or animator of a fragment when cancelled.
 */
public final class FragmentAnimationCanceler implements CancellationSignal.OnCancelListener {

	public final Fragment fragment;

	public FragmentAnimationCanceler(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel() {
		if (fragment.getAnimatingAway() != null) {
			View animatingAway = fragment.getAnimatingAway();
			fragment.setAnimatingAway(null);
			animatingAway.clearAnimation();
		}
		fragment.setAnimator(null);
	}
}
