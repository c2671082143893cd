/*
 * Glide image-view target that also drives animated drawables: whenever a resource is shown, an
 * Animatable one is started and remembered, and anything else clears the remembered one. Load
 * start, failure and clear reset that state and show the given drawable, while onStart and onStop
 * resume and pause any remembered animation with the host lifecycle.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class AnimatableImageTarget<Z> extends ViewTarget<ImageView, Z> implements Transition.ViewAdapter {
    public Animatable animatable;

    public abstract void setResource(Z resource);

    public AnimatableImageTarget(ImageView imageView) {
        super(imageView);
    }

    /**
     * Subclasses put the resource on the view first, and only then does the animation start; a
     * null resource drops the previous Animatable.
     */
    public final void showResource(Z resource) {
        setResource(resource);
        if (resource instanceof Animatable) {
            this.animatable = (Animatable) resource;
            this.animatable.start();
            return;
        }
        this.animatable = null;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        // Stops the old animation before showResource(null) forgets it, otherwise it would keep
        // running with no reference left to stop it.
        if (this.animatable != null) {
            this.animatable.stop();
        }
        showResource(null);
        this.view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        showResource(null);
        this.view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        showResource(null);
        this.view.setImageDrawable(drawable);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> resourceTransition) {
        // A null transition, or one returning false, did not put the resource on the view itself,
        // so showResource does it; otherwise only the animation state is updated here.
        if (resourceTransition == null || !resourceTransition.transition(resource, this)) {
            showResource(resource);
            return;
        }
        if (resource instanceof Animatable) {
            this.animatable = (Animatable) resource;
            this.animatable.start();
            return;
        }
        this.animatable = null;
    }

    @Override
    public Drawable getCurrentDrawable() {
        return this.view.getDrawable();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        this.view.setImageDrawable(drawable);
    }

    @Override
    public void onStart() {
        if (this.animatable != null) {
            this.animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (this.animatable != null) {
            this.animatable.stop();
        }
    }
}
