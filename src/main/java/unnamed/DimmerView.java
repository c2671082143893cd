/*
 * Draws one filled path per frame: the whole view rectangle plus the target's outline, under the
 * even-odd rule, so the area where the two overlap stays unpainted. The target's position comes
 * from both views' window coordinates at each draw. The hole therefore moves with the target only
 * when this view is redrawn.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Covers the screen in a dim colour, leaving a clear hole over one target view: a rectangle
 * (shape 1) with the given corner radius, or an oval (any other shape).
 */
@SuppressLint("ViewConstructor")
public final class DimmerView extends View {
    public static final int SHAPE_RECTANGLE = 1;

    public final View target;
    public final int shape;
    public final float cornerRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF hole = new RectF();
    /**
     * These buffers are reused for getLocationInWindow, so onDraw allocates no arrays.
     */
    private final int[] targetLocation = new int[2];
    private final int[] ownLocation = new int[2];

    public DimmerView(Context context, View target, int shape, float cornerRadius, int color) {
        super(context);
        this.target = target;
        this.shape = shape;
        this.cornerRadius = cornerRadius;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt on each draw; without the reset, earlier rectangles and holes would
        // build up in it.
        path.reset();
        // Under EVEN_ODD, a point inside both the full rectangle and the hole is enclosed twice
        // and is left unfilled.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // If the target is missing or not shown, no hole is added and the whole view is dimmed.
        if (target != null && target.isShown()) {
            target.getLocationInWindow(targetLocation);
            getLocationInWindow(ownLocation);
            // These offsets put the hole in this view's own coordinates. For example, a target at
            // window x 300 over this view at x 20 gives a left of 280.
            float left = targetLocation[0] - ownLocation[0];
            float top = targetLocation[1] - ownLocation[1];
            hole.set(left, top, left + target.getWidth(), top + target.getHeight());
            if (shape == SHAPE_RECTANGLE) {
                path.addRoundRect(hole, cornerRadius, cornerRadius, Path.Direction.CW);
            } else {
                path.addOval(hole, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, paint);
    }
}
