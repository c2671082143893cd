/*
 * Gson type token that captures List<TradeFee>, so the element type survives erasure when
 * deserializing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ItemListTypeToken extends TypeToken<List<TradeFee>> {

    public ItemListTypeToken(AppComponent appComponent) {
        super();
    }
}
