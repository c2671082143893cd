/*
 * Prebuilt JsonReader.Options for matching the font JSON keys fFamily, fName, fStyle and ascent.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class FontParser {
  public static final JsonReader.Options NAMES = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");
}
