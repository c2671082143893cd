package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Shows the stored endpoint, pusher key and pusher host (the list ItemsCombiner built).
 */
public final class DeveloperConfigConsumer implements Consumer<List<String>> {

    public final DeveloperOptionInteractor interactor;

    public DeveloperConfigConsumer(DeveloperOptionInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void accept(List<String> config) {
        if (interactor.view != null) {
            interactor.view.onConfigLoaded(config.get(0), config.get(1), config.get(2));
        }
    }
}
