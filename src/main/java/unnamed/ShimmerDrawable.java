/*
 * Drawable that paints a gradient band across its bounds and moves it as an animator progresses,
 * configured by a ShimmerConfig. onBoundsChange records the size, rebuilds the shader in
 * updateShader and tries to start the animator. draw then places the shader with a
 * rotate-then-translate matrix driven by the animated fraction. Nothing is drawn until spec is set
 * and a bounds change of nonzero size has created a shader.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ShimmerDrawable extends Drawable {

    /**
     * May be null; updateShader, draw and getOpacity each check it before use.
     */
    public ShimmerConfig spec;
    public final Paint paint;
    /**
     * Holds only the size, anchored at 0,0; onBoundsChange sets it and draw fills it.
     */
    public final Rect bounds;

    /**
     * Reset and reused on every draw, so drawing a frame creates no new matrix.
     */
    public final Matrix matrix;
    public ValueAnimator animator;
    public final ValueAnimator.AnimatorUpdateListener updateListener;



    public boolean isAnimating() {
        return animator != null && animator.isStarted();
    }

    /**
     * Starts only when an animator exists and is not yet running, spec.autoStart is true and a
     * Callback is attached. Otherwise it quietly does nothing, and each bounds change tries again.
     */
    public void startAnimation() {
        if (animator != null && !animator.isStarted()) {
            if (spec != null && spec.autoStart && getCallback() != null) {
                animator.start();
            }
        }
    }

    public ShimmerDrawable() {
        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
               // invalidateSelf asks the Callback to redraw, so draw reads the new animated
               // fraction.
               invalidateSelf();
            }
        };
        paint = new Paint();
        bounds = new Rect();
        matrix = new Matrix();
        paint.setAntiAlias(true);
    }

    public final void updateShader() {
        int width = getBounds().width();
        int height = getBounds().height();
        // A zero width or height, or no spec, leaves the previous shader in place.
        if (width != 0 && height != 0 && spec != null) {
            // A positive fixed size wins; otherwise the size is the bounds times the ratio,
            // rounded, so a width of 400 with ratio 0.5 gives 200.
            int targetWidth = spec.fixedWidth > 0 ? spec.fixedWidth : Math.round((float) width * spec.widthRatio);
            int targetHeight = spec.fixedHeight > 0 ? spec.fixedHeight : Math.round((float) height * spec.heightRatio);
            Shader shader;
            // A shape of 1 selects the radial gradient; any other value selects a linear one.
            if (spec.shape != 1) {
                // Directions 1 and 3 run the gradient along y, to (0, targetHeight); every other
                // direction runs it along x, to (targetWidth, 0).
                boolean vertical = spec.direction == 1 || spec.direction == 3;
                int endX = vertical ? 0 : targetWidth;
                int endY = vertical ? targetHeight : 0;
                shader = new LinearGradient(0.0f, 0.0f, endX, endY, spec.colors, spec.positions, Shader.TileMode.CLAMP);
            } else {
                // The radius is the larger side divided by √2, so 400×200 gives about 282.8.
                shader = new RadialGradient((float) targetWidth / 2.0F, (float) targetHeight / 2.0F, (float) ((double) Math.max(targetWidth, targetHeight) / Math.sqrt(2.0D)), spec.colors, spec.positions, Shader.TileMode.CLAMP);
            }
            paint.setShader(shader);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (spec == null) return;
        Shader shader = paint.getShader();
        if (shader == null) return;
        float dx = 0.0F;
        float dy = 0.0F;
        float tiltTan = (float) Math.tan(Math.toRadians(spec.tilt));
        // The travel grows with the tilt: for 400×200 bounds and a tilt of 20, tan is about 0.364,
        // so translateHeight ≈ 345.6 and translateWidth ≈ 472.8.
        float translateHeight = (float) this.bounds.height() + (float) bounds.width() * tiltTan;
        float translateWidth = (float) this.bounds.width() + (float) bounds.height() * tiltTan;
        // Without an animator the fraction stays 0, so the band rests at its starting offset.
        float shimmerFractionComplete = animator != null ? animator.getAnimatedFraction() : 0.0F;
        // Cases 0 (and any unknown value) and 1 move from the negative extent to the positive one;
        // cases 2 and 3 run the other way.
        switch(spec.direction) {
            case 0:
            default:
                dx = interpolate(-translateWidth, translateWidth, shimmerFractionComplete);
                break;
            case 1:
                dy = interpolate(-translateHeight, translateHeight, shimmerFractionComplete);
                break;
            case 2:
                dx = interpolate(translateWidth, -translateWidth, shimmerFractionComplete);
                break;
            case 3:
                dy = interpolate(translateHeight, -translateHeight, shimmerFractionComplete);
                break;
        }

        matrix.reset();
        // The rotation is about the centre, and postTranslate then shifts in canvas axes. The
        // matrix goes on the shader, so only the gradient moves while the rectangle stays put.
        matrix.setRotate(spec.tilt, (float) bounds.width() / 2.0F, (float) bounds.height() / 2.0F);
        matrix.postTranslate(dx, dy);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(bounds, paint);
    }
    public final float interpolate(float min, float max, float amount) {
        // Hands GeneralUtils.interpolate the end value first and the start value in both second
        // and last place.
        return GeneralUtils.interpolate(max, min, amount, min);
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reports OPAQUE when there is no spec or neither needsBlending nor hasTransparency is
        // set; otherwise TRANSLUCENT.
        return (spec == null || !spec.needsBlending && !spec.hasTransparency) ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int width = rect.width();
        int height = rect.height();
        // Only the size is kept, at the origin, so draw fills from 0,0 whatever offset the bounds
        // have.
        bounds.set(0, 0, width, height);
        updateShader();
        // The shader is rebuilt before the start attempt, so the first animated frame already has
        // a shader to draw.
        startAnimation();
    }
}
