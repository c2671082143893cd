package unnamed;

import java.util.List;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public class AnimatableFloatValue extends BaseAnimatableValue<Float, Float> {

    public AnimatableFloatValue() {
        // Without keyframes the value is a constant 0f.
        super(0f);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        // Builds a new animation over the same keyframes on every call.
        return new FloatKeyframeAnimation(keyframes);
    }

    public AnimatableFloatValue(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }
}
