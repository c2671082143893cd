/*
 * Gson type token that captures the generic type List<Integer> so it can be used for
 * deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class IntegerListToken extends TypeToken<List<Integer>> {
    public IntegerListToken(ActivationPresenter presenter) {
    }
}
