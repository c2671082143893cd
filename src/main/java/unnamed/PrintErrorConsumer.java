/*
 * Rx error consumer that prints the Throwable's stack trace and then shows the view a freshly
 * constructed FeeVolumeInfo result instead of an error.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class PrintErrorConsumer implements Consumer {
    public final PrintPresenter target;

    @Override
    public final void accept(Object obj) {
        BaseInteractor basePresenter2 = this.target;
        ((Throwable) obj).printStackTrace();
        ((PrintView) basePresenter2.view).showResult(new FeeVolumeInfo());
    }

    public PrintErrorConsumer(PrintPresenter printPresenter) {
        this.target = printPresenter;
    }
}
