/*
 * Gson type token capturing List<String>; the presenter argument is ignored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListToken extends TypeToken<List<String>> {
    public StringListToken(ActivationPresenter presenter) {
    }
}
