package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the sign-up requests for SignUpPresenter and keeps the chosen country.
 */
public class SignUpInteractor extends BaseInteractor<SignUpPresenterContract, SignUpState> {

    public CountryList.Country selectedCountry;

    public SignUpInteractor(SignUpState state) {
        this.dataManager = state;
    }

    /**
     * Loads the terms documents the user is asked to accept.
     */
    public void fetchTerms() {
        Disposable disposable = dataManager.api.getTerms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(terms -> {
                    if (view != null) {
                        view.onTermsFetched(terms);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onLoadError(throwable);
                    }
                });
        subscriptions.add(disposable);
    }

    public void storeCountry(CountryList.Country country) {
        selectedCountry = country;
    }

    /**
     * A country picked in the country list.
     */
    public void selectCountry(CountryList.Country country) {
        storeCountry(country);
        if (view != null) {
            view.onCountrySelected(country);
        }
    }
}
