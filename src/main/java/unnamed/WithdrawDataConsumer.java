package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The user's profile reached the crypto withdrawal; its account is loaded next.
 */
public final class WithdrawDataConsumer implements Consumer<UserInfo> {
    public final SearchPresenter interactor;

    public WithdrawDataConsumer(SearchPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(UserInfo userInfo) {
        if (interactor.view != null) {
            ((CryptoWithdrawCallback) interactor.view).onPendingLoaded(userInfo);
        }
    }
}
