package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Nobody is signed in (or the stored user can't be read): the whole screen stays offered.
 */
public final class ProfileErrorConsumer implements Consumer<Throwable> {

    public final DeveloperOptionInteractor interactor;

    public ProfileErrorConsumer(DeveloperOptionInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void accept(Throwable throwable) {
    }
}
