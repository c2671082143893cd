/*
 * Saves each received list as leverage limits through the helper's local service, together with
 * the key and value strings fixed at construction.
 */
package unnamed;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ListSaveConsumer implements Consumer<Object> {
    public final FeeHelper helper;
    public final String key;
    public final String value;

    public ListSaveConsumer(FeeHelper helper, String key, String value) {
        this.helper = helper;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void accept(Object o) {
        List boxes = (List) o;
        helper.localService.saveLeverageLimits(boxes, key, value);
    }
}
