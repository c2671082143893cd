package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements po
{

  public static final PointFParser INSTANCE = new PointFParser();

  @Override
  public Object a(JsonReader reader, float scale) throws IOException
  {
    JsonReader.Token token = reader.a0();

    switch (token)
    {
      // Arrays and objects are both handed to xn.b.
      case BEGIN_ARRAY:
        return xn.b(reader, scale);
      case BEGIN_OBJECT:
        return xn.b(reader, scale);
      case NUMBER:
        // Two consecutive numbers become x and y, both scaled, and remaining values are skipped.
        // For example, 2 and 3 at scale 1.5 give (3, 4.5).
        PointF point = new PointF((float) reader.W() * scale, (float) reader.W() * scale);
        while (reader.H())
        {
          reader.e0();
        }
        return point;
      default:
        throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
  }
}
