package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class sn {
  /**
   * Font JSON key names. A match is reported by its index in this order.
   */
  public static final JsonReader.Options a_3 = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");
}
