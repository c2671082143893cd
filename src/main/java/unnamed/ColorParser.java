/*
 * Reads one colour from JSON as four numbers in red, green, blue, alpha order, optionally wrapped
 * in an array, and returns it packed as an ARGB Integer.
 */
package unnamed;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ColorParser implements ValueParser {
    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public Object parse(JsonReader jsonReader, float f) throws IOException {
        // Only peeks the next token, so a bare sequence of four numbers is read the same way as a
        // bracketed one.
        boolean isArray = jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            jsonReader.beginArray();
        }
        double red = jsonReader.nextDouble();
        double green = jsonReader.nextDouble();
        double blue = jsonReader.nextDouble();
        double alpha = jsonReader.nextDouble();
        if (isArray) {
            jsonReader.endArray();
        }
        // components given as fractions are scaled to 0..255
        if (red <= 1.0d && green <= 1.0d && blue <= 1.0d) {
            red *= 255.0d;
            green *= 255.0d;
            blue *= 255.0d;
            // Alpha is scaled only together with the colour channels: [1, 0.5, 0, 1] gives 255,
            // 127, 0 with alpha 255, while [255, 128, 0, 1] stays unscaled and keeps alpha 1.
            if (alpha <= 1.0d) {
                alpha *= 255.0d;
            }
        }
        return Integer.valueOf(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
    }
}
