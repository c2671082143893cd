/*
 * Holds three PointF values, two control points and a vertex; fields are final, but the points
 * themselves stay mutable.
 */
package unnamed;

import android.graphics.PointF;

public class CubicCurveData {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;


    /**
     * Each point starts as a new PointF at (0, 0).
     */
    public CubicCurveData() {
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.vertex = new PointF();
    }

    /**
     * Keeps the given objects themselves, so later changes to them show here too.
     */
    public CubicCurveData(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }
}
