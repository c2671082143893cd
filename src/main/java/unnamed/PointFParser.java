/*
 * Parses a point from JSON given as an array, an object or two bare numbers, multiplying both
 * coordinates by scale.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser
{

  public static final PointFParser INSTANCE = new PointFParser();

  @Override
  public Object parse(JsonReader reader, float scale) throws IOException
  {
    JsonReader.Token token = reader.peek();

    switch (token)
    {
      // Arrays and objects both go to jsonToPoint, which reads either form.
      case BEGIN_ARRAY:
        return FloatValueParsers.jsonToPoint(reader, scale);
      case BEGIN_OBJECT:
        return FloatValueParsers.jsonToPoint(reader, scale);
      case NUMBER:
        // Two numbers 2 and 3 with scale 1.5 give the point (3.0, 4.5).
        PointF point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
        // Any further values in the enclosing container are skipped, so the reader ends at its
        // close.
        while (reader.hasNext())
        {
          reader.skipValue();
        }
        return point;
      default:
        // Any other token raises IllegalArgumentException naming that token.
        throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
  }
}
