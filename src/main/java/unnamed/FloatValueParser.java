/*
 * Reads a value from a Lottie JsonReader by handing it to FloatValueParsers.parseScaled with the
 * caller's scale; one shared INSTANCE serves all callers.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatValueParser implements ValueParser {
    public static final FloatValueParser INSTANCE = new FloatValueParser();

    @Override public Object parse(JsonReader reader, float scale) throws IOException {
        return FloatValueParsers.parseScaled(reader, scale);
    }
}
