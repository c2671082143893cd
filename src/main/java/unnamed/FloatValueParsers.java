/*
 * Static helpers that read Lottie animation JSON: color triples, single floats and points.
 * readFloat takes either a number or an array, and both parseScaled and the object form of
 * jsonToPoint reuse it. Each point or scaled result is multiplied by the scale the caller passes
 * in.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads colors and floats from animation JSON: a float may be a number or the first entry of an
 * array.
 */
public final class FloatValueParsers {

    public static int parseColor(JsonReader reader) throws IOException {
        reader.beginArray();
        // Channels arrive as fractions from 0 to 1 and are multiplied by 255 and truncated, so 0.5
        // gives 127. Alpha is always 255, and any fourth entry is skipped so that endArray finds
        // the closing bracket.
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    public static float readFloat(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                // Only the first entry counts, so [3, 7] gives 3. The rest is skipped so the
                // reader ends up after the array.
                reader.beginArray();
                float value = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return value;
            default:
                // Strings, objects, booleans and null are rejected.
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }

    public static float parseScaled(JsonReader reader, float scale) throws IOException {
        return readFloat(reader) * scale;
    }

    public static PointF jsonToPoint(JsonReader reader, float scale) throws IOException {
        switch (reader.peek()) {
            case NUMBER: {
                // Bare numbers, as inside an array the caller has already opened: x and y are the
                // next two numbers and the rest is skipped, but the closing bracket is left for
                // the caller.
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return new PointF(x * scale, y * scale);
            }
            case BEGIN_ARRAY: {
                // [10, 20, 0] with scale 2 gives (20, 40), and the third entry is skipped before
                // endArray.
                reader.beginArray();
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                while (reader.peek() != JsonReader.Token.END_ARRAY) {
                    reader.skipValue();
                }
                reader.endArray();
                return new PointF(x * scale, y * scale);
            }
            case BEGIN_OBJECT: {
                // In the object form a missing x or y stays 0, and keys other than x and y are
                // skipped.
                float x = 0f;
                float y = 0f;
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if ("x".equals(name)) {
                        x = readFloat(reader);
                    } else if ("y".equals(name)) {
                        y = readFloat(reader);
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                return new PointF(x * scale, y * scale);
            }
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }
}
