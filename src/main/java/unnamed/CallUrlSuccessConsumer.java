package unnamed;

import io.reactivex.functions.Consumer;

import mobi.gartator.ui.oauth_approval.OAuthApprovalInteractor;

public final class CallUrlSuccessConsumer implements Consumer<OAuthThirdPartyResponse> {

    public final OAuthApprovalInteractor interactor;

    public CallUrlSuccessConsumer(OAuthApprovalInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void accept(OAuthThirdPartyResponse response) {
        if (interactor.view instanceof OAuthApprovalListener) {
            ((OAuthApprovalListener) interactor.view).onThirdPartyResponse(response);
        }
    }
}
