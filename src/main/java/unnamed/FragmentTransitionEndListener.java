/*
 * Listens for the end of a fragment's animator. It ends the held view transition, clears the
 * fragment's animator, and reports the end to the callback only once the view has actually left
 * its container.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentTransitionEndListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final FragmentTransition transition;
    public final FragmentAnimations.FragmentTransitionCallback callback;
    public final View transitioningView;
    public final Fragment fragment;

    public FragmentTransitionEndListener(ViewGroup viewGroup, View view, Fragment fragment, FragmentAnimations.FragmentTransitionCallback fragmentTransitionCallback, FragmentTransition fragmentTransition) {
        this.container = viewGroup;
        this.transitioningView = view;
        this.fragment = fragment;
        this.callback = fragmentTransitionCallback;
        this.transition = fragmentTransition;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Releases the view that the container kept drawing during the animation; until this runs,
        // the removed view stays visible.
        this.container.endViewTransition(this.transitioningView);
        // The animator is read before it is cleared, so the check below can still tell whether one
        // was attached.
        Animator animator2 = this.fragment.getAnimator();
        this.fragment.setAnimator(null);
        // Fires only when an animator was present and the view is no longer a child, for example
        // after a removal rather than a re-add.
        if (animator2 != null && this.container.indexOfChild(this.transitioningView) < 0) {
            this.callback.onTransitionEnd(this.fragment, this.transition);
        }
    }
}
