/*
 * RxJava consumer: casts each item to Integer and hands it to showValue on the presenter's view. A
 * view that is not an IntegerView throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class IntegerConsumer
        implements Consumer {
    @Override
    public final void accept(Object object) {
        BaseInteractor basePresenter = this.presenter;
        Integer value = (Integer) object;
        ((IntegerView) basePresenter.view).showValue(value);
    }

    public final TypedDelegatingAdapter presenter;

    public IntegerConsumer(TypedDelegatingAdapter presenter) {
        super();
        this.presenter = presenter;
    }
}
