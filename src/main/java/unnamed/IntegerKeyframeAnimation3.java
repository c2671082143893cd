/*
 * Holds integer keyframes and builds a new IntegerKeyframeAnimation4 over the same keyframe list
 * each time an animation is requested.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation3 extends BaseKeyframes<Integer, Integer> {
    public IntegerKeyframeAnimation3(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation4(this.keyframes);
    }
}
