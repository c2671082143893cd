package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Whether the swipe tutorial of the bank list was already seen; the first time, swiping a row
 * marks it seen.
 */
public final class FetchResultConsumer implements Consumer<Boolean> {
    public final ManageBankInteractor interactor;

    public FetchResultConsumer(ManageBankInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Boolean tutorialSeen) {
        if (!tutorialSeen) {
            interactor.dataManager.getUserSession().setTutorialManageBank(true);
        }
    }
}
