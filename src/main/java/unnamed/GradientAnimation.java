/*
 * Interpolates gradient keyframes: each stop's position is blended linearly and its color through
 * gamma evaluation. One GradientColors buffer, sized from the first keyframe's start value, is
 * reused and returned for every frame. A caller that keeps a frame's value past the next call must
 * copy it.
 */
package unnamed;

import java.util.List;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.utils.GammaEvaluator;

public class GradientAnimation extends KeyframeAnimation {

    public final GradientColors gradientColor;

    public GradientAnimation(List keyFrames) {
        super(keyFrames);
        int length = 0;
        GradientColors startValue = (GradientColors) ((Keyframe) keyFrames.get(0)).startValue;
        if (startValue != null) {
            length = startValue.colors.length;
        }
        gradientColor = new GradientColors(new float[length], new int[length]);
    }

    @Override
    public Object getValueInternal(Keyframe keyframe, float keyframeProgress) {
        GradientColors gradientColor = this.gradientColor;
        GradientColors startValue = (GradientColors) keyframe.startValue;
        GradientColors endValue = (GradientColors) keyframe.endValue;
        // Start and end must have the same number of stops, and that count must fit the buffer
        // sized in the constructor. Example: at progress 0.5, a stop moving from position 0.2 to
        // 0.4 is placed at 0.3.
        if (startValue.colors.length != endValue.colors.length) {
            throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary (" + startValue.colors.length + " vs "
                    + endValue.colors.length + ")");
        }
        for (int i = 0; i < startValue.colors.length; i++) {
            gradientColor.positions[i] = MiscUtils.lerp(startValue.positions[i], endValue.positions[i], keyframeProgress);
            gradientColor.colors[i] = GammaEvaluator.evaluate(keyframeProgress, startValue.colors[i], endValue.colors[i]);
        }
        return this.gradientColor;
    }
}
