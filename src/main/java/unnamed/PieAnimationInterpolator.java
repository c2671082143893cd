package unnamed;

import android.view.animation.Interpolator;

/**
 * The portfolio pie's growing animation: quick at first, slowing as the slices reach their size.
 */
public final class PieAnimationInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float remaining = 1f - input;
        return 1f - remaining * remaining;
    }
}
