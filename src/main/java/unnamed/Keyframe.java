/*
 * Animation keyframe holding start and end values and the frame range in which they apply. Start
 * and end frames are turned into progress fractions of the composition's duration, computed lazily
 * and cached, with Float.MIN_VALUE marking a value not yet computed. containsProgress uses these
 * to decide whether a progress value falls in this keyframe. The single-value constructor has no
 * composition, so its progress always spans 0 to 1.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe<T> {
    public final LottieComposition composition;
    public final Interpolator interpolator;
    public PointF endPointF;
    public float endProgress;
    public T endValue;
    public float endValueFloat;
    public int endValueInt;
    public Float endFrame;
    public final float startFrame;
    public float startProgress;
    public PointF startPointF;
    public final T startValue;
    public float startValueFloat;
    public int startValueInt;

    public float getEndProgress() {
        // Without a composition the keyframe always ends at progress 1.
        if (this.composition == null) {
            return 1.0f;
        }
        // A null endFrame means the keyframe runs to the end. Otherwise end = start + (endFrame -
        // startFrame) / durationFrames; e.g. start 0.25, frames 30 to 60, 120 duration frames
        // gives 0.25 + 30/120 = 0.5.
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                this.endProgress = getStartProgress() + ((this.endFrame.floatValue() - this.startFrame) / this.composition.getDurationFrames());
            }
        }
        return this.endProgress;
    }

    public float getStartProgress() {
        if (this.composition == null) {
            return 0.0f;
        }
        // Cached like endProgress; e.g. startFrame 30 in a composition starting at frame 0 and
        // lasting 120 frames gives 30/120 = 0.25.
        if (this.startProgress == Float.MIN_VALUE) {
            this.startProgress = (this.startFrame - this.composition.startFrame) / this.composition.getDurationFrames();
        }
        return this.startProgress;
    }

    public boolean containsProgress(float f) {
        // Half-open range, start inclusive and end exclusive, so two adjacent keyframes never both
        // claim their shared boundary.
        return f >= getStartProgress() && f < getEndProgress();
    }

    public boolean hasNoInterpolator() {
        return this.interpolator == null;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Keyframe{startValue=");
        sb.append(this.startValue);
        sb.append(", endValue=");
        sb.append(this.endValue);
        sb.append(", startFrame=");
        sb.append(this.startFrame);
        sb.append(", endFrame=");
        sb.append(this.endFrame);
        sb.append(", interpolator=");
        sb.append(this.interpolator);
        sb.append('}');
        return sb.toString();
    }

    public Keyframe(LottieComposition lottieComposition, T t, T t2, Interpolator interpolator2, float f, Float f2) {
        // Float and int value fields start at fixed placeholder numbers, progress at the
        // Float.MIN_VALUE sentinel, and points at null.
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPointF = null;
        this.endPointF = null;
        this.composition = lottieComposition;
        this.startValue = t;
        this.endValue = t2;
        this.interpolator = interpolator2;
        this.startFrame = f;
        this.endFrame = f2;
    }

    /**
     * Static keyframe: same start and end value, no interpolator and no composition, so both
     * progress getters return their fixed 0 and 1.
     */
    public Keyframe(T t) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPointF = null;
        this.endPointF = null;
        this.composition = null;
        this.startValue = t;
        this.endValue = t;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.valueOf(Float.MAX_VALUE);
    }
}
