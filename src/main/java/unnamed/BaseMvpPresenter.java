/*
 * Presenter base storing the given MvpSource as its data manager, with a field for one Disposable.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public class BaseMvpPresenter extends BaseInteractor<MvpListener, MvpSource> {
    public Disposable disposable;

    public BaseMvpPresenter(MvpSource view) {
        this.dataManager = view;
    }
}
