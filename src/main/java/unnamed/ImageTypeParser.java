package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads the image type of one source with a given header parser.
 */
public interface ImageTypeParser {
    ImageHeaderParser.ImageType getImageType(ImageHeaderParser imageHeaderParser) throws IOException;
}
