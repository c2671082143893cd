/*
 * Holds float keyframes, starting from a single default value of 0f or a given list, and turns
 * them into a FloatKeyframeAnimation2 over that list when an animation is requested.
 */
package unnamed;

import java.util.List;

public class AnimatableFloatValue extends BaseKeyframes<Float, Float> {

    public AnimatableFloatValue() {
        super(0f);
    }

    @Override
    public KeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation2(keyframes);
    }

    public AnimatableFloatValue(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }
}
