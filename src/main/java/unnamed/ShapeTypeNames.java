/*
 * Preselected JSON keys "nm", "mm" and "hd" for name matching in Lottie's JsonReader.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class ShapeTypeNames {
    public static final JsonReader.Options names = JsonReader.Options.of("nm", "mm", "hd");
}
