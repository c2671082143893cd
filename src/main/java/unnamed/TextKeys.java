/*
 * Precompiled key lists for a Lottie JsonReader used when parsing text. Each key's match index is
 * its position in its list.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class TextKeys {
    public static JsonReader.Options NAME = JsonReader.Options.of("a");
    public static JsonReader.Options TEXT_PROPERTY_NAMES = JsonReader.Options.of("fc", "sc", "sw", "t");
}
