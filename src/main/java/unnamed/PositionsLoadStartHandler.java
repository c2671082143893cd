package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Marks the position history interactor busy when a page request starts.
 */
public final class PositionsLoadStartHandler implements Consumer<Disposable> {
    public final TextPresenter interactor;

    public PositionsLoadStartHandler(TextPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Disposable disposable) {
        interactor.loading = true;
    }
}
