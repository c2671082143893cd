package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Interactor of the dashboard's positions section: loads the open positions of a filter and the
 * account of the funding currency, and reports to the section's presenter (DashboardPositionContract).
 */
public class PositionPresenter extends BaseInteractor<DashboardPositionContract, PositionsDataHolder> {
    public String positionChannel;
    public String accountChannel;
    public String productChannel;
    public Disposable positionListener;
    public Disposable accountListener;
    public Disposable productListener;

    public PositionPresenter(PositionsDataHolder dataHolder) {
        this.dataManager = dataHolder;
    }

    public void loadPositions(PositionFilter filter) {
        Disposable disposable = dataManager.loadPositions(filter)
                .flatMap(dataManager::mapPositions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(positions -> view.showPositions(positions), new PositionErrorConsumer(this));
        disposables.add(disposable);
    }

    /**
     * Loads the account of the funding currency for the margin snapshot.
     */
    public void subscribeAccount(String fundingCurrency) {
        Disposable disposable = ((io.reactivex.Single<Account>) (Object) dataManager.api
                .getAccountInformationWithFundingCurrency(fundingCurrency))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExchangeResultConsumer(this), new PositionErrorConsumer(this));
        disposables.add(disposable);
    }
}
