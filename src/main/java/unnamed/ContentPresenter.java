package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The country list loader: it holds the session presenter (the services) and sends the list to
 * its view.
 */
public class ContentPresenter extends BaseInteractor<ResultView, SessionPresenter> {
    public ContentPresenter(SessionPresenter sessionPresenter) {
        this.dataManager = sessionPresenter;
    }

    /** GET countries; the list or the failure goes to the view (the country picker's presenter). */
    public void loadCountries() {
        subscriptions.add(dataManager.getRemoteApi().getCountries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countries -> view.showResult(countries), throwable -> view.showError(throwable)));
    }
}
