package unnamed;

import android.graphics.PointF;

public class sl {
    public final PointF a;
    public final PointF b;
    public final PointF c;


    /**
     * Allocates three fresh points. The other constructor stores the given instances as they are.
     */
    public sl() {
        this.a = new PointF();
        this.b = new PointF();
        this.c = new PointF();
    }

    public sl(PointF a, PointF b, PointF c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
