/*
 * An Android ImageView whose background is an oval ShapeDrawable filled with the given color and
 * raised by an elevation scaled to the screen density. Animation start and end callbacks go to an
 * optional listener. setBackgroundColor recolors the oval instead of replacing the background.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicInteger;
import androidx.core.view.ViewCompat;

public class ColorCircleView extends ImageView {

    /**
     * Computed in the constructor; e.g. at density 2 it is (int) 7.0 = 7 pixels.
     */
    public int shadowRadius;

    public Animation.AnimationListener animationListener;

    public ColorCircleView(Context context, int color) {
        super(context);

        final float density = getContext().getResources().getDisplayMetrics().density;
        // Four density-independent pixels; at density 3 this is 12 pixels.
        final float elevation = 4 * density;
        shadowRadius = (int) (3.5f * density);

        final ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        setElevation(elevation);

        circle.getPaint().setColor(color);
        setBackground(circle);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        // The listener is optional; when null only the superclass callback runs.
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only a ShapeDrawable background is recolored; with any other background the call has no
        // effect.
        if (getBackground() instanceof ShapeDrawable) {
            final ShapeDrawable background = (ShapeDrawable) getBackground();
            background.getPaint().setColor(color);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
