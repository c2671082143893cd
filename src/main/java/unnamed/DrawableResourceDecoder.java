package unnamed;

import android.graphics.drawable.Drawable;

import java.io.IOException;

public class DrawableResourceDecoder implements FileDescriptorDecoder {
    @Override
    public boolean handles(Object source, EncodeOptions options) throws IOException {
        // Accepts any Drawable or null. Any other type throws on the cast.
        Drawable drawable = (Drawable) source;
        return true;
    }

    @Override
    public DrawableResource2 decode(Object source, int width, int height, EncodeOptions options) throws IOException {
        Drawable drawable = (Drawable)source;
        // A null drawable gives a null resource instead of a wrapper.
        return drawable != null ? new DrawableResource(drawable) : null;
    }
}
