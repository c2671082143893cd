package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports that the close confirmation setting could not be read.
 */
public final class SettingsErrorConsumer implements Consumer<Object> {
    public final OrderRepositoryImpl interactor;

    public SettingsErrorConsumer(OrderRepositoryImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.showLoadError((Throwable) obj);
    }
}
