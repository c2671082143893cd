package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser2 implements ValueParser {

  public static final PointFParser2 INSTANCE = new PointFParser2();

  @Override
  public Object parse(JsonReader reader, float scale) throws IOException {
    // A value starting with BEGIN_ARRAY is treated as a bracketed point.
    boolean isPoint = reader.a0() == JsonReader.Token.BEGIN_ARRAY;

    if (isPoint) {
      reader.e();
    }
    // Coordinates are percentages of scale. For example, x 50 with scale 2 gives 1.0.
    float x = (float) reader.W();
    float y = (float) reader.W();
    while (reader.H()) {
      reader.e0();
    }
    if (isPoint) {
      reader.l();
    }
    // Values are given in percent
    return new ScaledPoint(x / 100f * scale, y / 100f * scale);
  }
}
