/*
 * Builds the Android Path for an animated Lottie star or polygon from keyframe animations of point
 * count, position, rotation, radii and roundedness. The constructor creates those animations,
 * hands them to the layer and subscribes to each, so any value change calls onValueChanged, which
 * marks the cached path stale and asks the drawable to redraw. getPath rebuilds lazily: it resets
 * the shared path, draws star or polygon geometry around the origin, offsets it to the animated
 * position, then lets pathModifier apply the simultaneous trim paths gathered in setContents.
 * addValueCallback lets callers override individual animated properties.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.PathContent;

public class PolystarShapePath implements PathContent, KeyframeAnimation.AnimationListener, ComposedListener {
    /**
     * Scale factors for a Bézier control point's distance, multiplied with radius and roundedness;
     * the first is used for star points, the second for polygon corners.
     */
    private static final float POLYSTAR_MAGIC_NUMBER = .47829f;
    private static final float POLYGON_MAGIC_NUMBER = .25f;

    public final String name;
    public final LottieDrawable callback;

    /**
     * Selects star or polygon geometry; only stars create and use the inner radius and inner
     * roundedness animations.
     */
    public final PolystarShape.Type type;

    public final KeyframeAnimation<?, Float> points;
    public final KeyframeAnimation<?, PointF> position;
    public final KeyframeAnimation<?, Float> rotation;
    public final KeyframeAnimation<?, Float> innerRadius;
    public final KeyframeAnimation<?, Float> outerRadius;
    public final KeyframeAnimation<?, Float> innerRoundedness;
    public final KeyframeAnimation<?, Float> outerRoundedness;

    public final boolean hidden;

    /**
     * Reused across rebuilds: getPath resets and refills it, so callers get the same Path instance
     * each time.
     */
    public final Path path = new Path();

    /**
     * Collects the simultaneous trim paths found in setContents and trims the finished outline in
     * getPath.
     */
    public TrimPathGroup pathModifier = new TrimPathGroup();

    /**
     * False after any animated value or subscribed trim path changes; getPath rebuilds only while
     * it is false.
     */
    public boolean valid;

    public PolystarShapePath(LottieDrawable callback, BaseLayer layer, PolystarShape polystarShape) {
        this.callback = callback;
        name = polystarShape.name;
        type = polystarShape.type;
        hidden = polystarShape.hidden;
        points = polystarShape.points.createAnimation();
        position = polystarShape.position.createAnimation();
        rotation = polystarShape.rotation.createAnimation();
        outerRadius = polystarShape.outerRadius.createAnimation();
        outerRoundedness = polystarShape.outerRoundedness.createAnimation();

        // For polygons the inner fields stay null, so code that reads them must check type or null
        // first.
        if (type == PolystarShape.Type.STAR) {
            innerRadius = polystarShape.innerRadius.createAnimation();
            innerRoundedness = polystarShape.innerRoundedness.createAnimation();
        } else {
            innerRadius = null;
            innerRoundedness = null;
        }

        // Each animation goes to the layer and then gets this object as a listener; the star-only
        // animations are added in both steps only for stars.
        layer.addAnimation(points);
        layer.addAnimation(position);
        layer.addAnimation(rotation);
        layer.addAnimation(outerRadius);
        layer.addAnimation(outerRoundedness);
        if (type == PolystarShape.Type.STAR) {
            layer.addAnimation(innerRadius);
            layer.addAnimation(innerRoundedness);
        }

        points.listeners.add(this);
        position.listeners.add(this);
        rotation.listeners.add(this);
        outerRadius.listeners.add(this);
        outerRoundedness.listeners.add(this);

        if (type == PolystarShape.Type.STAR) {
            innerRadius.listeners.add(this);
            innerRoundedness.listeners.add(this);
        }
    }

    @Override
    public void onValueChanged() {
        // Only marks the path stale and requests a redraw; the path itself is rebuilt on the next
        // getPath.
        valid = false;
        callback.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only earlier contents are scanned and only trim paths of type SIMULTANEOUSLY are kept;
        // listening to each means a change in the trim also invalidates this path.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent &&
                    ((TrimPathContent) content).type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                TrimPathContent trimPath = (TrimPathContent) content;
                pathModifier.contents.add(trimPath);
                trimPath.listeners.add(this);
            }
        }
    }

    @Override
    public <T> void addValueCallback(T property,  ValueHolder<T> callback) {
        // Properties are matched by identity against LottieProperty constants; a later call for
        // the same property replaces the earlier callback, and inner radius or inner roundedness
        // callbacks are ignored for polygons, whose animations are null.
        if (property == LottieProperty.POLYSTAR_POINTS) {
            points.valueCallback = (ValueHolder<Float>) callback;
        } else if (property == LottieProperty.POLYSTAR_ROTATION) {
            rotation.valueCallback = (ValueHolder<Float>) callback;
        } else if (property == LottieProperty.POSITION) {
            position.valueCallback = (ValueHolder<PointF>) callback;
        } else if (property == LottieProperty.POLYSTAR_INNER_RADIUS && innerRadius != null) {
            innerRadius.valueCallback = (ValueHolder<Float>) callback;
        } else if (property == LottieProperty.POLYSTAR_OUTER_RADIUS) {
            outerRadius.valueCallback = (ValueHolder<Float>) callback;
        } else if (property == LottieProperty.POLYSTAR_INNER_ROUNDEDNESS && innerRoundedness != null) {
            innerRoundedness.valueCallback = (ValueHolder<Float>) callback;
        } else if (property == LottieProperty.POLYSTAR_OUTER_ROUNDEDNESS) {
            outerRoundedness.valueCallback = (ValueHolder<Float>) callback;
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // While valid, the cached path is returned untouched.
        if (valid) {
            return path;
        }
        path.reset();

        // A hidden shape yields an empty path, still marked valid so it is not rebuilt until a
        // value changes.
        if (hidden) {
            valid = true;
            return path;
        }

        switch (type) {
            case STAR:
                createStarPath();
                break;
            case POLYGON:
                createPolygonPath();
                break;
        }

        path.close();

        // Trimming runs on the finished, offset outline, so trim amounts measure the final shape.
        pathModifier.apply(path);

        valid = true;
        return path;
    }

    private void createStarPath() {
        // The count may be fractional: the whole part gives full points and the fraction one
        // shortened final point.
        float numPoints = points.getValue();

        // Subtracting 90 degrees puts the first point straight up (negative y on Android) at zero
        // rotation.
        double currentAngle = Math.toRadians((rotation != null ? rotation.getValue() : 0.0) - 90.0);
        // Angles are in radians; for 5 points this is 72 degrees per point and 36 per half, with
        // outer and inner vertices alternating every half step.
        float degreesPerPoint = (float) (2 * Math.PI / numPoints);
        float halfDegreesPerPoint = degreesPerPoint / 2f;

        // A fractional point count leaves one shortened point at the end.
        float partialPointAmount = numPoints - (int) numPoints;
        if (partialPointAmount != 0) {
            // Example: 5.5 points gives a fraction of 0.5, so the start angle advances by (1 -
            // 0.5) * 36 = 18 degrees.
            currentAngle += (1f - partialPointAmount) * halfDegreesPerPoint;
        }

        final float outerRadius = this.outerRadius.getValue();
        final float innerRadius = this.innerRadius.getValue();
        // Roundedness arrives as 0 to 100 and is scaled to 0 to 1; this.innerRadius is non-null
        // here because createStarPath runs only for STAR.
        float innerRoundedness =
                this.innerRoundedness == null ? 0f : (this.innerRoundedness.getValue() / 100f);
        float outerRoundedness =
                this.outerRoundedness == null ? 0f : (this.outerRoundedness.getValue() / 100f);

        float x;
        float y;

        float previousX;
        float previousY;

        float partialPointRadius;
        // With a fractional count the path starts on the partial point, whose radius comes from
        // InlineHelpers.addScaledDifference on the outer and inner radii and the fraction, and the
        // angle then moves on by half the fraction of a full point.
        if (partialPointAmount != 0) {
            partialPointRadius = InlineHelpers.addScaledDifference(outerRadius, innerRadius, partialPointAmount, innerRadius);
            previousX = (float) (partialPointRadius * Math.cos(currentAngle));
            previousY = (float) (partialPointRadius * Math.sin(currentAngle));
            path.moveTo(previousX, previousY);
            currentAngle += degreesPerPoint * partialPointAmount / 2f;
        } else {
            previousX = (float) (outerRadius * Math.cos(currentAngle));
            previousY = (float) (outerRadius * Math.sin(currentAngle));
            path.moveTo(previousX, previousY);
            // A whole count starts on an outer vertex and steps half a point to the first inner
            // vertex; a partialPointRadius of 0 disables the partial-point cases in the loop.
            currentAngle += halfDegreesPerPoint;
            partialPointRadius = 0;
        }

        // Two segments per point, counting a partial point as whole: 5 points give 10 segments,
        // 5.5 give 12.
        double numSegments = Math.ceil(numPoints) * 2;
        // The first segment ends on an inner vertex; radii then alternate inner, outer.
        boolean longSegment = false;
        boolean hasRoundedness = innerRoundedness != 0 || outerRoundedness != 0;
        for (int i = 0; i < numSegments; i++) {
            float radius = longSegment ? outerRadius : innerRadius;
            float dTheta = halfDegreesPerPoint;

            // For 5.5 points, segment 10 keeps its normal radius but sets the following step to 72
            // * 0.5 / 2 = 18 degrees, and segment 11 ends on the partial radius.
            if (partialPointRadius != 0 && i == numSegments - 2) {
                dTheta = degreesPerPoint * partialPointAmount / 2f;
            }
            if (partialPointRadius != 0 && i == numSegments - 1) {
                radius = partialPointRadius;
            }
            x = (float) (radius * Math.cos(currentAngle));
            y = (float) (radius * Math.sin(currentAngle));

            if (hasRoundedness) {
                // Each control direction is the endpoint's radius angle turned back 90 degrees, a
                // tangent; the first control is pulled back from the previous vertex and the
                // second pushed out from the current one.
                float cp1Theta = (float) (Math.atan2(previousY, previousX) - Math.PI / 2f);
                float cp1Dx = (float) Math.cos(cp1Theta);
                float cp1Dy = (float) Math.sin(cp1Theta);

                float cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2f);
                float cp2Dx = (float) Math.cos(cp2Theta);
                float cp2Dy = (float) Math.sin(cp2Theta);

                // When the current vertex is inner the previous one was outer, so the first
                // control point uses the opposite radius and roundedness pair from the second.
                float cp1Roundedness = longSegment ? innerRoundedness : outerRoundedness;
                float cp2Roundedness = longSegment ? outerRoundedness : innerRoundedness;
                float cp1Radius = longSegment ? innerRadius : outerRadius;
                float cp2Radius = longSegment ? outerRadius : innerRadius;

                float cp1x = cp1Radius * cp1Roundedness * POLYSTAR_MAGIC_NUMBER * cp1Dx;
                float cp1y = cp1Radius * cp1Roundedness * POLYSTAR_MAGIC_NUMBER * cp1Dy;
                float cp2x = cp2Radius * cp2Roundedness * POLYSTAR_MAGIC_NUMBER * cp2Dx;
                float cp2y = cp2Radius * cp2Roundedness * POLYSTAR_MAGIC_NUMBER * cp2Dy;

                // The partial point's curves are shortened by the same fraction at the first and
                // the last segment.
                if (partialPointAmount != 0) {
                    if (i == 0) {
                        cp1x *= partialPointAmount;
                        cp1y *= partialPointAmount;
                    } else if (i == numSegments - 1) {
                        cp2x *= partialPointAmount;
                        cp2y *= partialPointAmount;
                    }
                }

                path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
            } else {
                path.lineTo(x, y);
            }

            // The angle step and alternation happen after drawing, so the dTheta set at
            // numSegments - 2 moves only the last vertex.
            currentAngle += dTheta;
            longSegment = !longSegment;
            previousX = x;
            previousY = y;
        }

        // The shape is built around the origin and moved to the animated position only at the end.
        PointF position = this.position.getValue();
        path.offset(position.x, position.y);
        path.close();
    }

    private void createPolygonPath() {
        // Polygons drop the fraction: 5.7 becomes 5, giving corners 72 degrees apart.
        int numPoints = (int) Math.floor(this.points.getValue());

        float degreesPerPoint = (float) (2 * Math.PI / numPoints);
        double currentAngle = Math.toRadians((rotation != null ? rotation.getValue() : 0.0) - 90.0);

        // Convert polygon roundness from [0, 100] to [0, 1].
        float roundedness = this.outerRoundedness.getValue() / 100f;
        float radius = this.outerRadius.getValue();

        float x;
        float y;

        float previousX;
        float previousY;

        previousX = (float) (radius * Math.cos(currentAngle));
        previousY = (float) (radius * Math.sin(currentAngle));
        path.moveTo(previousX, previousY);
        // The loop draws one side per corner; the last vertex lands back on the start after a full
        // turn.
        currentAngle += degreesPerPoint;

        for (int i = 0; i < (int) Math.ceil(numPoints); i++) {
            x = (float) (radius * Math.cos(currentAngle));
            y = (float) (radius * Math.sin(currentAngle));

            if (roundedness != 0) {
                float cp1Theta = (float) (Math.atan2(previousY, previousX) - Math.PI / 2f);
                float cp1Dx = (float) Math.cos(cp1Theta);
                float cp1Dy = (float) Math.sin(cp1Theta);

                float cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2f);
                float cp2Dx = (float) Math.cos(cp2Theta);
                float cp2Dy = (float) Math.sin(cp2Theta);

                // All corners share one radius, so both control points lie radius * roundedness *
                // POLYGON_MAGIC_NUMBER along their tangents.
                float cp1x = radius * roundedness * POLYGON_MAGIC_NUMBER * cp1Dx;
                float cp1y = radius * roundedness * POLYGON_MAGIC_NUMBER * cp1Dy;
                float cp2x = radius * roundedness * POLYGON_MAGIC_NUMBER * cp2Dx;
                float cp2y = radius * roundedness * POLYGON_MAGIC_NUMBER * cp2Dy;

                path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
            } else {
                // With zero roundedness the sides are straight lines.
                path.lineTo(x, y);
            }

            previousX = x;
            previousY = y;

            currentAngle += degreesPerPoint;
        }

        PointF position = this.position.getValue();
        path.offset(position.x, position.y);
        path.close();
    }
}
