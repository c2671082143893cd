/*
 * RxJava consumer that hands each Throwable to the owner's current view as a StateView; a view of
 * another type, or a non-Throwable value, fails its cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorForwarder2 implements Consumer {
    public final JsonParsers owner;

    public ErrorForwarder2(JsonParsers jsonParsers)
    {
        owner = jsonParsers;
    }

    @Override
    public final void accept(Object value)
    {
        Object view = owner.view;
        StateView stateView = (StateView) view;
        Throwable error = (Throwable) value;
        stateView.showError(error);
    }
}
