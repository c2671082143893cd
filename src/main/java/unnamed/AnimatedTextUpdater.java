/*
 * Shows one of a fixed set of labels on a ConnectingTextView, picking the label by the integer
 * index the ValueAnimator is currently at.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatedTextUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ConnectingTextView textView;

    public final String[] labels;

    public AnimatedTextUpdater(ConnectingTextView textView, String[] labels) {

        this.textView = textView;
        this.labels   = labels;
    }

    /**
     * The value is parsed from its string form, so it must print as a plain integer within the
     * labels array; 2 picks labels[2].
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is the index of the label to show
        textView.setText(labels[Integer.parseInt(valueAnimator.getAnimatedValue().toString())]);
    }
}
