/*
 * Wraps a Drawable that is already decoded as a Glide resource, so Drawables can pass through the
 * decoder pipeline without conversion.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public class DrawableResourceDecoder implements ResourceDecoder {
    @Override
    public boolean handles(Object source, Options options) throws IOException {
        Drawable drawable = (Drawable) source;
        // Any Drawable source is accepted; the cast rejects other types with an exception.
        return true;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        Drawable drawable = (Drawable)source;
        // A null Drawable yields a null resource.
        return drawable != null ? new UnownedDrawableResource(drawable) : null;
    }
}
