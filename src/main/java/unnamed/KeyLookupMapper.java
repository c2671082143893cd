/*
 * Maps each emitted PusherEvent to the result of resolving its data, cast to String, through the
 * held LadderInteractor.
 */
package unnamed;

import java.util.Objects;
import io.reactivex.functions.Function;

public final class KeyLookupMapper implements Function {
    public final LadderInteractor resolver;

    @Override // unnamed.Function
    public final Object apply(Object obj) {
        LadderInteractor presenter = this.resolver;
        // Throws NullPointerException at apply time if no resolver was given.
        Objects.requireNonNull(presenter);
        return presenter.resolve((String) ((PusherEvent) obj).data);
    }

    public KeyLookupMapper(LadderInteractor resolver) {
        this.resolver = resolver;
    }
}
