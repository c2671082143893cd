/*
 * Describes one Picasso image load for a target object: the request data, target size, error
 * fallback, key and tag, while subclasses supply onBitmapLoaded and onError. The target is held
 * only weakly, so a pending load does not keep it reachable. Its TargetReference also records the
 * owning action and is registered with picasso.k as its ReferenceQueue.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class PicassoAction<T> {
    public final Picasso picasso;
    public final RequestData request;
    /**
     * Null when the constructor receives a null target; getTarget() then returns null, as it also
     * does once the weak referent has been cleared.
     */
    public final WeakReference<T> targetRef;
    public final boolean noFade;
    public final int targetWidth;
    public final int targetHeight;
    public final int errorResId;
    public final Drawable errorDrawable;
    public final String key;
    public final Object tag;

    /**
     * Mutable flags, unlike the final fields above; cancel() only sets cancelled and does nothing
     * more.
     */
    public boolean cancelled;
    public boolean retry;

    public PicassoAction(Picasso picasso, T target, RequestData request, int targetWidth, int targetHeight,
                  int errorResId, Drawable errorDrawable, String key, Object tag, boolean noFade) {
        this.picasso = picasso;
        this.request = request;
        this.targetRef = target == null ? null : new TargetReference<>(this, target, picasso.k);
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.noFade = noFade;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        // A null tag falls back to the action itself, so tag is never null after construction.
        this.tag = (tag != null ? tag : this);
    }

    public abstract void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from);

    public abstract void onError(Exception e);

    public void cancel() {
        cancelled = true;
    }

    public T getTarget() {
        return targetRef == null ? null : targetRef.get();
    }

    public static class TargetReference<M> extends WeakReference<M> {
        /**
         * Links the reference back to its action, so a reference taken from the queue leads to the
         * action it served.
         */
        public final PicassoAction owner;

        public TargetReference(PicassoAction owner, M referent, ReferenceQueue<? super M> f) {
            super(referent, f);
            this.owner = owner;
        }
    }
}
