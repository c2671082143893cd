/*
 * Interpolates integer keyframe values, letting a value callback supply the result first and
 * otherwise passing clamped progress and both ends to GammaEvaluator.
 */
package unnamed;

import java.util.List;
import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.utils.MiscUtils;

public class IntegerKeyframeAnimation2 extends KeyframeAnimation {

    public IntegerKeyframeAnimation2(List keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValueInternal(Keyframe keyframe, float keyframeProgress) {
        return getIntValue(keyframe, keyframeProgress);
    }

    public int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        // A keyframe missing either end cannot be interpolated and throws instead of returning a
        // value.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        int startValue = keyframe.startValue;
        int endValue = keyframe.endValue;

        ValueHolder<Integer> valueCallback = this.valueCallback;
        if (valueCallback != null) {
            Integer value = valueCallback.update(keyframe.startFrame, keyframe.endFrame,
                    startValue, endValue, keyframeProgress, getLinearProgress(), progress);
            // A callback returning null falls through to the default evaluation below.
            if (value != null) {
                return value;
            }
        }
        // Progress outside [0, 1], e.g. 1.3, is clamped to 1 before evaluation.
        return GammaEvaluator.evaluate(MiscUtils.clamp(keyframeProgress, 0f, 1f), startValue, endValue);
    }
}
