/*
 * Captures List<String> for Gson; the constructor ignores its argument.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken2 extends TypeToken<List<String>> {

    public StringListTypeToken2(ActivationPresenter activationPresenter) {
    }
}
