/*
 * Keyframe animation of PointF values. Each frame it returns either the value callback's override
 * or a linear blend of the keyframe's start and end points.
 */
package unnamed;

import java.util.List;
import android.graphics.PointF;
import com.airbnb.lottie.utils.MiscUtils;

public class PointKeyframeAnimation extends KeyframeAnimation {
    /**
     * Reused on every call, so callers get the same PointF each time and must copy it to keep a
     * value.
     */
    public final PointF pointCache;

    public PointKeyframeAnimation(List<Keyframe> keyframes) {
        super(keyframes);
        this.pointCache = new PointF();
    }

    @Override
    public Object getValueInternal(Keyframe keyframe, float progress) {
        if (keyframe.startValue == null ||
                keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        final PointF pointF = (PointF) keyframe.startValue;
        final PointF pointF2 = (PointF) keyframe.endValue;
        // A non-null callback result wins, and null falls through to interpolation.
        if (this.valueCallback != null) {
            final PointF pointF3 = (PointF) this.valueCallback.update(keyframe.startFrame,
                    keyframe.endFrame,
                    pointF, pointF2, progress, this.getLinearProgress(), this.progress);
            if (pointF3 != null) {
                return pointF3;
            }
        }
        // For example, start (0,0), end (10,20) and progress 0.5 give (5,10).
        this.pointCache.x = MiscUtils.lerp(pointF.x, pointF2.x, progress);
        this.pointCache.y = MiscUtils.lerp(pointF.y, pointF2.y, progress);
        return this.pointCache;
    }
}
