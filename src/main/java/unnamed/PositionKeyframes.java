/*
 * Plain holder that groups separate x and y position animations with their x and y tangent
 * animations. It stores the four references given to the constructor and adds no behaviour.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

public class PositionKeyframes {
    public final IntegerKeyframeAnimation xAnimation;
    public final IntegerKeyframeAnimation yAnimation;
    public final FloatKeyframeAnimation xTangent;
    public final FloatKeyframeAnimation yTangent;

    public PositionKeyframes(IntegerKeyframeAnimation xAnimation, IntegerKeyframeAnimation yAnimation,
                      FloatKeyframeAnimation xTangent, FloatKeyframeAnimation yTangent ) {
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        this.xTangent = xTangent;
        this.yTangent = yTangent;
    }
}
