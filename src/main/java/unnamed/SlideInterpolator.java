package unnamed;

import android.view.animation.Interpolator;

/**
 * Decelerating curve for the swipe tutorial's slides: fast at the start, easing into place.
 */
public final class SlideInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float remaining = 1f - input;
        return 1f - remaining * remaining * remaining;
    }
}
