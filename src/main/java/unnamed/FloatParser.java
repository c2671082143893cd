/*
 * Shared parser that reads one float from a Lottie JSON reader and multiplies it by the caller's
 * scale factor.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatParser implements ValueParser<Float> {
    public static final FloatParser INSTANCE = new FloatParser();

    @Override
    public Float parse(JsonReader jsonReader, float f) throws IOException {
        return Float.valueOf(FloatValueParsers.readFloat(jsonReader) * f);
    }
}
