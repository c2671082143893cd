/*
 * Presenter that links itself to a ContentPresenter, asks it to load countries and forwards the
 * outcome to the CountryView. Each outcome first hides the loading indicator, then shows either
 * the country list or an error message built by AppUtils.
 */
package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public class ConfirmPresenter extends BasePresenter<CountryView, ContentPresenter> implements ResultView {

    public ConfirmPresenter(Context context, ContentPresenter interactorImp) {
        this.context = context;
        this.interactor = interactorImp;
        // The interactor's view field now points back at this presenter, so the two objects
        // reference each other.
        interactor.view = this;
    }

    @Override
    public void showResult(CountryList data) {
        view.hideLoading();
        view.showResult(data);
    }

    @Override
    public void showError(Throwable e) {
        view.hideLoading();
        view.showMessage(AppUtils.getErrorMessage(context, e));
    }

    /**
     * loadData does not call this, so the loading indicator appears only when a caller invokes it.
     */
    public void showLoading() {
        view.showLoading();
    }

    /** Loads the country list; the result comes back through showResult or showError. */
    public void loadData() {
        interactor.loadCountries();
    }

    /**
     * Session changes are ignored.
     */
    @Override
    public void onSessionStateChanged(boolean isAuthenticated) {

    }
}
