/*
 * Error callback for the privacy policy confirmation; it checks the repository's view for null
 * first, so an error that arrives after the view is detached is dropped.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Confirming the privacy policy failed: the dialog is told.
 */
public final class ConfirmErrorHandler implements Consumer<Throwable> {
    public final PositionRepositoryImpl repository;

    public ConfirmErrorHandler(PositionRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Throwable error) {
        if (repository.view != null) {
            repository.view.onConfirmError(error);
        }
    }
}
