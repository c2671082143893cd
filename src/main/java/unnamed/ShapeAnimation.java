/*
 * Keyframe holder for gradient colours that creates a GradientAnimation over its keyframes.
 */
package unnamed;

import java.util.List;

public class ShapeAnimation extends BaseKeyframes<GradientColors, GradientColors> {
    public ShapeAnimation(List<Keyframe<GradientColors>> list) {
        super(list);
    }

    @Override
    public KeyframeAnimation<GradientColors, GradientColors> createAnimation() {
        return new GradientAnimation(keyframes);
    }
}
