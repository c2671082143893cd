/*
 * Holds a value set once at construction and one reused Lottie frame info object. Each update call
 * overwrites that frame info with the given times and progress values, then returns the stored
 * value unchanged.
 */
package unnamed;

import com.airbnb.lottie.value.LottieFrameInfo;

public class ValueHolder<T> {
    public final LottieFrameInfo<T> pair = new LottieFrameInfo<>();
    public T value = null;

    public ValueHolder(T initialValue) {
        this.value = initialValue;
    }

    public final T update(float startTime, float endTime, T start, T end, float linearProgress, float interpolatedProgress, float overallProgress) {
        this.pair.set(startTime, endTime, start, end, linearProgress, interpolatedProgress, overallProgress);
        return this.value;
    }
}
