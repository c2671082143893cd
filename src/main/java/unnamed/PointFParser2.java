/*
 * Reads a Lottie scale value, given either as an array or as two bare numbers, and returns ScaleXY
 * values as fractions of the given scale.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import com.airbnb.lottie.value.ScaleXY;

public class PointFParser2 implements ValueParser {

  public static final PointFParser2 INSTANCE = new PointFParser2();

  @Override
  public Object parse(JsonReader reader, float scale) throws IOException {
    boolean isPoint = reader.peek() == JsonReader.Token.BEGIN_ARRAY;

    if (isPoint) {
      reader.beginArray();
    }
    float x = (float) reader.nextDouble();
    float y = (float) reader.nextDouble();
    // Any values after the first two, such as a third component, are skipped so endArray can close
    // the array. With [50, 200] and scale 1 the result is 0.5 by 2.0.
    while (reader.hasNext()) {
      reader.skipValue();
    }
    if (isPoint) {
      reader.endArray();
    }
    // Values are given in percent
    return new ScaleXY(x / 100f * scale, y / 100f * scale);
  }
}
