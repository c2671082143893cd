package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads the orientation of one source with a given header parser.
 */
public interface OrientationProvider {
    int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException;
}
