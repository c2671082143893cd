package unnamed;

import io.reactivex.functions.Consumer;

import mobi.gartator.ui.oauth_approval.OAuthApprovalInteractor;

public final class CallUrlErrorConsumer implements Consumer<Throwable> {

    public final OAuthApprovalInteractor interactor;

    public CallUrlErrorConsumer(OAuthApprovalInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (interactor.view instanceof OAuthApprovalListener) {
            ((OAuthApprovalListener) interactor.view).onThirdPartyError(throwable);
        }
    }
}
