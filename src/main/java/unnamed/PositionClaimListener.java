/*
 * Handles a claim request from the positions list. It calls the claim-position API for the given
 * id on the io scheduler and delivers the result on the main thread to the interactor's success
 * and error consumers. The subscription is added to the interactor's disposables.
 */
package unnamed;

import java.util.Objects;

import mobi.gartator.ui.base.BasePresenter;
import mobi.gartator.ui.dashboard.position.DashboardPositionFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PositionClaimListener implements PositionsAdapter.ClaimListener {
    public final DashboardPositionFragment fragment;

    public PositionClaimListener(DashboardPositionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClaimPosition(String id, int position) {
        BasePresenter presenter = fragment.presenter;
        Objects.requireNonNull(presenter);
        // A null id is ignored, and the progress indicator is shown only for position 0.
        if (id != null) {
            if (position == 0) {
                ((DashboardPositionView) presenter.view).showProgress();
            }
            PositionPresenter interactor = (PositionPresenter) presenter.interactor;
            Disposable disposable = interactor.dataManager.api.claimPositionWithIdentifier(id)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ClaimPositionSuccessConsumer(interactor), new ClaimPositionErrorConsumer(interactor));
            interactor.disposables.add(disposable);
        }
    }
}
