/*
 * Holds a prebuilt set of six JSON key names for Lottie's JsonReader.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class ReaderKeys {

    /**
     * The names are built once here and then shared across reads.
     */
    public static JsonReader.Options JSON_NAMES = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");

}
