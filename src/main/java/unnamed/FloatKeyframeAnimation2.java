/*
 * Lottie float keyframe animation that computes a value between a keyframe's start and end values
 * at a given progress. An optional value callback can override the result first.
 */
package unnamed;

import java.util.List;
import com.airbnb.lottie.utils.MiscUtils;

public class FloatKeyframeAnimation2 extends KeyframeAnimation {
    public FloatKeyframeAnimation2(List list) {
        super(list);
    }

    @Override
    public Object getValueInternal(Keyframe keyframe, float f) {
        return valueAt(keyframe, f);
    }

    public float getCurrentValue() {
        return valueAt(getCurrentKeyframe(), getInterpolatedProgress());
    }

    public float valueAt(Keyframe<Float> keyframe, float f) {
        Object obj;
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueHolder valueCallback = this.valueCallback;
        // A non-null result from the value callback is returned as is, and the interpolation below
        // is skipped.
        if (valueCallback != null && (obj = valueCallback.update(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, f, getLinearProgress(), progress)) != null) {
            return (float) obj;
        }
        // The cached float fields hold this marker value until first use. After that, the
        // converted start and end values are stored on the keyframe, so later frames skip
        // unboxing.
        if (keyframe.startValueFloat == -3.9876458E6f) {
            keyframe.startValueFloat = keyframe.startValue.floatValue();
        }
        float f2 = keyframe.startValueFloat;
        if (keyframe.endValueFloat == -3.9876458E6f) {
            keyframe.endValueFloat = keyframe.endValue.floatValue();
        }
        // Linear interpolation: for example, start 10, end 20 and progress 0.25 give 12.5.
        return MiscUtils.lerp(f2, keyframe.endValueFloat, f);
    }
}
