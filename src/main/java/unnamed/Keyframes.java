package unnamed;

import java.util.List;

/**
 * An animatable value: its keyframes, whether it is static, and the animation that plays it.
 */
public interface Keyframes<K, A> {
    List<Keyframe<K>> getKeyframes();

    boolean isStatic();

    KeyframeAnimation<K, A> createAnimation();
}
