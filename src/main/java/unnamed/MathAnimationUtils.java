/*
 * Static helpers for three things: sRGB color math and ARGB blending, RecyclerView scrollbar
 * metrics, and Lottie keyframe parsing. The three scroll methods share the same early-zero checks
 * and switch between item counts and laid-out sizes on smoothScrollbarEnabled. The parse methods
 * delegate to KeyframeParser with a parser instance and a scale factor, then wrap the keyframes in
 * an animation type.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import androidx.recyclerview.widget.OrientationHelper;

public final class MathAnimationUtils {

    /**
     * Standard sRGB-to-linear curve: a linear segment up to 0.04045, then a 2.4 power. Example:
     * 0.5 maps to about 0.214.
     */
    public static float srgbToLinear(float srgb) {
        return srgb <= 0.04045F ? srgb / 12.92F : (float) Math.pow((srgb + 0.055F) / 1.055F, 2.4F);
    }

    /**
     * Inverse of srgbToLinear. Example: 0.214 maps back to about 0.5.
     */
    public static float linearToSrgb(float linear) {
        return linear <= 0.0031308F ? linear * 12.92F
                : (float) (Math.pow(linear, 1.0F / 2.4F) * 1.055F - 0.055F);
    }

    /**
     * A null list is replaced by a new one, and equal items are not added twice. Callers must keep
     * the returned reference, which may be a new list.
     */
    public static <T> ArrayList<T> addIfAbsent(ArrayList<T> list, T item) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(item)) {
            list.add(item);
        }
        return list;
    }

    public static int computeScrollExtent(
            RecyclerView.a0 state, OrientationHelper orientationHelper, View startChild, View endChild,
            RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        // Returns 0 when there are no children, when state.b() is 0, or when either edge child is
        // null.
        if (layoutManager.getChildCount() == 0 || state.b() == 0 ||
                startChild == null || endChild == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            // Without smooth scrolling the extent is an item count. Example: positions 3 and 7
            // give 5.
            return Math.abs(layoutManager.getPosition(startChild) -
                    layoutManager.getPosition(endChild)) + 1;
        }
        int laidOutArea = orientationHelper.b(endChild) - orientationHelper.e(startChild);
        // The smooth extent is orientationHelper.b(endChild) minus
        // orientationHelper.e(startChild), capped at orientationHelper.l().
        return Math.min(orientationHelper.l(), laidOutArea);
    }

    public static int computeScrollOffset(RecyclerView.a0 state, OrientationHelper orientationHelper, View startChild, View endChild,
                                          RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.getChildCount() == 0 || state.b() == 0 ||
                startChild == null || endChild == null) {
            return 0;
        }
        final int minPosition = Math.min(layoutManager.getPosition(startChild),
                layoutManager.getPosition(endChild));
        final int maxPosition = Math.max(layoutManager.getPosition(startChild),
                layoutManager.getPosition(endChild));
        // Counts items before the visible range. Example: with positions 3 and 7 and state.b() of
        // 20, this gives 3 normally and 20 − 7 − 1 = 12 when reversed; both are floored at 0.
        final int itemsBefore = reverseLayout
                ? Math.max(0, state.b() - maxPosition - 1)
                : Math.max(0, minPosition);
        if (!smoothScrollbarEnabled) {
            return itemsBefore;
        }
        final int laidOutArea = Math.abs(orientationHelper.b(endChild) -
                orientationHelper.e(startChild));
        final int itemRange = Math.abs(layoutManager.getPosition(startChild) -
                layoutManager.getPosition(endChild)) + 1;
        // Average size per item over the visible range. Example: 500 over 5 items gives 100.
        final float avgSizePerRow = (float) laidOutArea / itemRange;
        // Scales the items before by that average and adds the start child's offset. Example: 3 ×
        // 100 + (0 − (−40)) = 340.
        return Math.round(itemsBefore * avgSizePerRow + (orientationHelper.k() - orientationHelper.e(startChild)));
    }

    public static int computeScrollRange(RecyclerView.a0 state, OrientationHelper orientationHelper, View startChild, View endChild,
                                         RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() == 0 || state.b() == 0 ||
                startChild == null || endChild == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            // Without smooth scrolling the range is simply state.b().
            return state.b();
        }
        final int laidOutArea = orientationHelper.b(endChild) - orientationHelper.e(startChild);
        final int laidOutRange = Math.abs(layoutManager.getPosition(startChild) -
                layoutManager.getPosition(endChild)) + 1;
        // Estimates the total from the average size. Example: 500 / 5 × 20 = 2000, truncated to
        // int.
        return (int) ((float) laidOutArea / laidOutRange * state.b());
    }

    // Interpolates the color channels in linear space, alpha directly.
    public static int argbEvaluate(float fraction, int fromColor, int toColor) {
        // Equal colors return immediately and skip the conversion round trip.
        if (fromColor == toColor) return fromColor;
        // The arithmetic shift copies the sign bit, so the mask with 255 keeps only the 8 alpha
        // bits. Example: 0x80FF0000 gives alpha 128/255.
        float alpha = (fromColor >> 24 & 255) / 255.0F;
        float red = srgbToLinear((fromColor >> 16 & 255) / 255.0F);
        float green = srgbToLinear((fromColor >> 8 & 255) / 255.0F);
        float blue = srgbToLinear((fromColor & 255) / 255.0F);
        float channelRed = srgbToLinear((toColor >> 16 & 255) / 255.0F);
        float channelGreen = srgbToLinear((toColor >> 8 & 255) / 255.0F);
        float channelBlue = srgbToLinear((toColor & 255) / 255.0F);
        alpha = GeneralUtils.interpolate((toColor >> 24 & 255) / 255.0F, alpha, fraction, alpha);
        red = GeneralUtils.interpolate(channelRed, red, fraction, red);
        green = GeneralUtils.interpolate(channelGreen, green, fraction, green);
        blue = GeneralUtils.interpolate(channelBlue, blue, fraction, blue);
        channelRed = linearToSrgb(red) * 255.0F;
        channelGreen = linearToSrgb(green) * 255.0F;
        channelBlue = linearToSrgb(blue) * 255.0F;
        // Each channel is rounded back to 0–255 and repacked as alpha, red, green, blue from the
        // high byte down.
        return Math.round(alpha * 255.0F) << 24 | Math.round(channelRed) << 16 | Math.round(channelGreen) << 8 | Math.round(channelBlue);
    }

    public static <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path) {
        // The converter is null, so the path's PointF values are set on the property directly.
        return ObjectAnimator.ofObject(target, property, null, path);
    }


    public static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, LottieComposition composition, ValueParser<T> valueParser) throws IOException {
        // Passes a scale of 1, so values are parsed unscaled.
        return KeyframeParser.parse(reader, composition, 1, valueParser);
    }

    public static IntegerKeyframeAnimation parseAnimatableColor(JsonReader reader, LottieComposition composition) throws IOException {
        return new IntegerKeyframeAnimation(parseKeyframes(reader, composition, ColorParser.INSTANCE));
    }

    public static FloatKeyframeAnimation parseAnimatableDp(JsonReader reader, LottieComposition composition) throws IOException {
        return parseAnimatableFloat(reader, composition, true);
    }

    public static FloatKeyframeAnimation parseAnimatableFloat(JsonReader reader, LottieComposition composition, boolean isDp) throws IOException {
        // Passes ScaleUtils.getScale() in place of 1 only when isDp is true.
        return new FloatKeyframeAnimation(KeyframeParser.parse(reader, composition, isDp ? ScaleUtils.getScale() : 1, FloatParser.INSTANCE));
    }

    public static IntegerKeyframeAnimation3 parseAnimatableIntegerValue(JsonReader reader, LottieComposition composition) throws IOException {
        return new IntegerKeyframeAnimation3(parseKeyframes(reader, composition, RoundedIntParser.INSTANCE));
    }

    public static PointFKeyframeAnimation parseAnimatablePoint(JsonReader reader, LottieComposition composition) throws IOException {
        // Points are always scaled by ScaleUtils.getScale().
        return new PointFKeyframeAnimation(KeyframeParser.parse(reader, composition, ScaleUtils.getScale(), PointFParser.INSTANCE));
    }

    /**
     * Removes the item, and returns null instead of an empty list. Callers must store the result;
     * a null list is returned unchanged.
     */
    public static <T> ArrayList<T> removeAndNullIfEmpty(ArrayList<T> list, T item) {
        if (list != null) {
            list.remove(item);
            if (list.isEmpty()) {
                list = null;
            }
        }
        return list;
    }
}
