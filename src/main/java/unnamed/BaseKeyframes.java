/*
 * Base holder for a list of keyframes; subclasses turn them into animations, and isStatic tells
 * callers whether the value can ever change.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class BaseKeyframes<V, O> implements Keyframes<V, O> {
    public final List<Keyframe<V>> keyframes;

    public BaseKeyframes(V v) {
        this(Collections.singletonList(new Keyframe(v)));
    }

    public BaseKeyframes(List<Keyframe<V>> list) {
        this.keyframes = list;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public boolean isStatic() {
        // Static means no keyframes at all, or exactly one keyframe with no interpolator; two
        // keyframes are never static, even if their values are equal.
        return this.keyframes.isEmpty() || (this.keyframes.size() == 1 && this.keyframes.get(0).hasNoInterpolator());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With no keyframes the result is the empty string, not "values=[]".
        if (!this.keyframes.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(this.keyframes.toArray()));
        }
        return sb.toString();
    }
}
