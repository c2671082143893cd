/*
 * Tracks a progress value across a list of keyframes and produces the animated value for the
 * current keyframe; subclasses compute that value through getValueInternal. The list is wrapped
 * once in a KeyframeTrack: EmptyKeyframe for none, SingleKeyframe for one, and KeyframeList for
 * more. setProgress clamps and stores the progress and notifies listeners when the track reports a
 * change. getValue reuses cachedValue when the track reports no change and no value callback is
 * set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.L;

public abstract class KeyframeAnimation<K, A> {
    /**
     * While it is non-null, getValue skips the cache check and recomputes the value on every call.
     */
    public ValueHolder<A> valueCallback;
    public final List<AnimationListener> listeners = new ArrayList<>(1);
    /**
     * When true, linear progress is reported as 0 for every keyframe.
     */
    public boolean isDiscrete = false;
    public float progress = 0.0F;
    public A cachedValue = null;
    /**
     * -1 marks a bound that has not been read yet; both bounds are filled lazily from the track
     * and then kept.
     */
    public float startProgress = -1.0F;
    public float endProgress = -1.0F;
    public final KeyframeTrack<K> keyframes;

    public KeyframeAnimation(List<? extends Keyframe<K>> list) {
        // An empty list gets EmptyKeyframe, whose getCurrentKeyframe throws, so getValue on an
        // empty animation throws IllegalStateException.
        keyframes = list.isEmpty() ? new EmptyKeyframe<>() : list.size() == 1 ? new SingleKeyframe<>(list) : new KeyframeList<>(list);
    }

    public Keyframe<K> getCurrentKeyframe() {
        L.beginSection("BaseKeyframeAnimation#getCurrentKeyframe");
        Keyframe<K> currentKeyframe = keyframes.getCurrentKeyframe();
        L.endSection("BaseKeyframeAnimation#getCurrentKeyframe");
        return currentKeyframe;
    }

    public float getEndProgress() {
        if (endProgress == -1.0F) {
            endProgress = keyframes.getEndProgress();
        }
        return endProgress;
    }

    public float getInterpolatedProgress() {
        Keyframe<K> currentKeyframe = getCurrentKeyframe();
        // A keyframe that reports hasNoInterpolator gets 0 and its interpolator is never called.
        if (currentKeyframe.hasNoInterpolator()) {
            return 0.0F;
        }
        return currentKeyframe.interpolator.getInterpolation(getLinearProgress());
    }

    public float getLinearProgress() {
        if (isDiscrete) {
            return 0.0F;
        }
        Keyframe<K> currentKeyframe = getCurrentKeyframe();
        if (currentKeyframe.hasNoInterpolator()) {
            return 0.0F;
        }
        // Gives the fraction of the way through the current keyframe. With progress 0.3 in a
        // keyframe spanning 0.2 to 0.6, this is (0.3 - 0.2) / (0.6 - 0.2) = 0.25.
        return (progress - currentKeyframe.getStartProgress()) / (currentKeyframe.getEndProgress() - currentKeyframe.getStartProgress());
    }

    public A getValue() {
        float interpolatedProgress = getInterpolatedProgress();
        // When isCachedValueValid returns false, it records the new keyframe and progress, so it
        // must run only once per getValue. A set value callback short-circuits the check and
        // leaves that record unchanged.
        if (valueCallback == null && keyframes.isCachedValueValid(interpolatedProgress)) {
            return cachedValue;
        }
        return cachedValue = getValueInternal(getCurrentKeyframe(), interpolatedProgress);
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public void setProgress(float progress) {
        if (keyframes.isEmpty()) {
            return;
        }
        if (this.startProgress == -1.0F) {
            this.startProgress = keyframes.getStartProgress();
        }
        float startProgress = this.startProgress;
        // Progress is clamped to the track's range. With bounds 0.2 and 0.8, 0.1 becomes 0.2 and
        // 0.9 becomes 0.8.
        if (progress < startProgress) {
            if (startProgress == -1.0F) {
                this.startProgress = keyframes.getStartProgress();
            }
            progress = this.startProgress;
        } else if (progress > getEndProgress()) {
            progress = getEndProgress();
        }
        // A value that has not changed returns before the track is asked, so listeners hear
        // nothing.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        // Listeners are told only when the track reports a change, which may also move the track's
        // current keyframe.
        if (keyframes.isNewKeyframe(progress)) {
            notifyListeners();
        }
    }

    // Clears the value callback; the given one is not stored.
    public void setValueCallback(ValueHolder<A> valueHolder) {
        ValueHolder<A> previous = valueCallback;
        valueCallback = null;
    }

    /**
     * Computes the value for a keyframe at the interpolated progress. getValue calls it only on a
     * cache miss or while a value callback is set.
     */
    public abstract A getValueInternal(Keyframe<K> keyframe, float progress);

    /**
     * Track for two or more keyframes. It holds the current keyframe and the keyframe and progress
     * seen by the last cache check.
     */
    public static final class KeyframeList<T> implements KeyframeTrack<T> {
        public Keyframe<T> cachedKeyframe = null;
        public float cachedProgress = -1.0F;
        public final List<? extends Keyframe<T>> keyframes;
        public Keyframe<T> currentKeyframe;

        public KeyframeList(List<? extends Keyframe<T>> keyframes) {
            this.keyframes = keyframes;
            currentKeyframe = findKeyframe(0.0F);
        }

        @Override
        public boolean isCachedValueValid(float progress) {
            Keyframe<T> cached = cachedKeyframe;
            Keyframe<T> current = currentKeyframe;
            // The cache is valid only if both the keyframe and the progress match the previous
            // check; otherwise both are recorded for next time.
            if (cached == current && cachedProgress == progress) {
                return true;
            }
            cachedKeyframe = current;
            cachedProgress = progress;
            return false;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return currentKeyframe;
        }

        @Override
        public boolean isNewKeyframe(float progress) {
            // Staying inside the current keyframe counts as a change only when that keyframe has
            // an interpolator. Leaving it always counts, after the new keyframe is looked up.
            if (currentKeyframe.containsProgress(progress)) {
                return !currentKeyframe.hasNoInterpolator();
            }
            currentKeyframe = findKeyframe(progress);
            return true;
        }

        @Override
        public float getStartProgress() {
            return keyframes.get(0).getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return keyframes.get(keyframes.size() - 1).getEndProgress();
        }

        /**
         * Checks the last keyframe by its start, then the middle keyframes from the back, skipping
         * the current one, and falls back to the first. With spans 0–0.3, 0.3–0.6 and 0.6–1,
         * progress 0.7 returns the third, 0.4 the second and 0.1 the first.
         */
        public final Keyframe<T> findKeyframe(float progress) {
            Keyframe lastKeyframe = keyframes.get(keyframes.size() - 1);
            if (progress >= lastKeyframe.getStartProgress()) {
                return lastKeyframe;
            }
            for (int i = keyframes.size() - 2; i >= 1; i--) {
                Keyframe<T> keyframe = keyframes.get(i);
                if (currentKeyframe != keyframe && keyframe.containsProgress(progress)) {
                    return keyframe;
                }
            }
            return keyframes.get(0);
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    public static final class SingleKeyframe<T> implements KeyframeTrack<T> {
        public float cachedProgress = -1.0F;
        public final Keyframe<T> keyframe;

        public SingleKeyframe(List<? extends Keyframe<T>> list) {
            keyframe = list.get(0);
        }

        @Override
        public boolean isCachedValueValid(float progress) {
            if (cachedProgress == progress) {
                return true;
            }
            cachedProgress = progress;
            return false;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return keyframe;
        }

        @Override
        public boolean isNewKeyframe(float progress) {
            // Every progress change counts as new unless the keyframe reports hasNoInterpolator.
            return !keyframe.hasNoInterpolator();
        }

        @Override
        public float getStartProgress() {
            return keyframe.getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return keyframe.getEndProgress();
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    /**
     * Track for an empty list. It reports empty with bounds 0 and 1, never reports a new keyframe,
     * and throws if asked for a keyframe or a cache check.
     */
    public static final class EmptyKeyframe<T> implements KeyframeTrack<T> {
        @Override
        public boolean isCachedValueValid(float progress) {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public boolean isNewKeyframe(float progress) {
            return false;
        }

        @Override
        public float getStartProgress() {
            return 0.0F;
        }

        @Override
        public float getEndProgress() {
            return 1.0F;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }
    }

    public interface KeyframeTrack<T> {
        boolean isCachedValueValid(float progress);

        Keyframe<T> getCurrentKeyframe();

        boolean isNewKeyframe(float progress);

        float getStartProgress();

        float getEndProgress();

        boolean isEmpty();
    }

    public interface AnimationListener {
        void onValueChanged();
    }
}
