package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Forwards each StateData result to the interactor's output, which is cast to StateView.
 */
public final class PresenterResultConsumer
implements Consumer {
    public final StateInteractor interactor;

    public PresenterResultConsumer(StateInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void accept(Object object) {
        BaseInteractor basePresenter2 = this.interactor;
        StateData stateData = (StateData)object;
        ((StateView)basePresenter2.view).onStateLoaded(stateData);
    }
}
