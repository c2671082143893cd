/*
 * Glide resource for a Drawable it does not own: recycle does nothing, and the reported class is
 * the drawable's runtime class.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

public final class UnownedDrawableResource
extends DrawableResource<Drawable> {
    public UnownedDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>)this.drawable.getClass();
    }

    @Override
    public int getSize() {
        int width = this.drawable.getIntrinsicWidth();
        // Estimates 4 bytes per pixel. For example, 10 by 20 gives 800, while a width of -1 with a
        // height of 100 gives -400, which is raised to 1.
        return Math.max(1, this.drawable.getIntrinsicHeight() * width * 4);
    }

    @Override
    public void recycle() {
    }
}
