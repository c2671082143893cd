/*
 * Rx error consumer that casts each received object to Throwable and shows it through showError on
 * the ListPresenterHost's view; a non-Throwable fails the cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer4 implements Consumer {
    public final ListPresenterHost listPresenterHost;

    public ThrowableConsumer4(ListPresenterHost listPresenterHost) {
        this.listPresenterHost = listPresenterHost;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        this.listPresenterHost.view.showError(th);
    }
}
