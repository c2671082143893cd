/*
 * Gson TypeToken capturing List<String>; the constructor ignores its AppComponent argument.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken(AppComponent component) {}
}
