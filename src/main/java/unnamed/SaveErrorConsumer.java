/*
 * Shows a failed amendment save on the model presenter's view; when no view is attached, the error
 * is dropped.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Saving the amendment failed.
 */
public final class SaveErrorConsumer implements Consumer<Throwable> {
    public final ModelPresenter model;

    public SaveErrorConsumer(ModelPresenter model) {
        this.model = model;
    }

    @Override
    public void accept(Throwable throwable) {
        if (model.view != null) {
            model.view.showError(throwable);
        }
    }
}
