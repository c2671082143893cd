/*
 * Precompiled key list for a Lottie JsonReader. Each key's match index is its position in the
 * list.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class ShapeKeys {
    public static final JsonReader.Options SHAPE_NAMES = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
