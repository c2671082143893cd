/*
 * Shows a loaded resource in the wrapped ImageView as a bitmap; setResource casts it, so a
 * non-Bitmap resource throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageTarget extends AnimatableImageTarget {

    public BitmapImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void setResource(Object resource) {
        Bitmap bitmap = (Bitmap)resource;
        ((ImageView) this.view).setImageBitmap(bitmap);
    }


}
