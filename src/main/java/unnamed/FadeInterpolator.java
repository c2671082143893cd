package unnamed;

import android.view.animation.Interpolator;

/**
 * Ease-in-out curve for the swipe tutorial's fades.
 */
public final class FadeInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0) + 0.5f;
    }
}
