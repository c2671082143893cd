/*
 * Keeps the last Disposable it receives, replacing any earlier one without disposing it.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class DisposableHolder implements Consumer {
    public Disposable disposable;

    @Override
    public void accept(Object o) throws Exception {
        this.disposable = (Disposable) o;
    }
}
