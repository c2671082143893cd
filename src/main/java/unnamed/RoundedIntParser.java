/*
 * Reads a float from JSON, multiplies it by scale and rounds to the nearest int, so 2.4 at scale
 * 1.5 gives 4.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class RoundedIntParser implements ValueParser {
  public static final RoundedIntParser INSTANCE = new RoundedIntParser();

  @Override public Object parse(JsonReader reader, float scale) throws IOException {
    return Math.round(FloatValueParsers.readFloat(reader) * scale);
  }
}
