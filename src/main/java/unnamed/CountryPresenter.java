/*
 * Loads the user's profile and finds the country that matches a query, then passes the result to
 * the view. Each method starts an Rx chain that does its work on the computation scheduler and
 * delivers results on the main thread. Each chain's disposable is added to subscriptions so that
 * it can be cleared along with the presenter.
 */
package unnamed;

import io.reactivex.internal.operators.maybe.MaybeToObservable;

public class CountryPresenter
  extends BaseInteractor<CountryView, CountryState>
{
  public CountryPresenter(CountryState paramCountryState)
  {
    dataManager = paramCountryState;
  }
  
  public void filterCountries(String paramString)
  {
    CountryState localCountryState = dataManager;
    // Zips the profile, the user and the full country list into one value. The filter then keeps
    // that value only if it matches the query, so a rejected value leaves the Maybe empty.
    Observable2 localObservable2 = Observable2.zip(localCountryState.profileSource.getProfile(), localCountryState.userSource.getUser().flatMap(new UserFlatMapper2(localCountryState)), localCountryState.api.getCountries().map(new CountriesFlatMapper2(localCountryState)).toList()).map(CountryMappers.INSTANCE).toSingle()
      .toMaybe().filter(new CountryFilter(paramString)).subscribeOn(RxSchedulers.computationScheduler).observeOn(MainThreadSchedulers.mainThread());
    // Uses the Maybe's own conversion when it offers one and otherwise wraps it. An empty result
    // goes to the fallback observable below.
    DisposableHandle localDisposable = (localObservable2 instanceof ObservableFuseable ? ((ObservableFuseable)localObservable2).fuseToObservable() : new MaybeToObservable(localObservable2)).switchIfEmpty(new ObservableBase<CountryList.Country>()
    {
      // no matching country: show the empty state instead
      @Override
      public void subscribeActual(ItemObserver<? super CountryList.Country> paramAnonymousObserver)
      {
        CountryPresenter.this.view.showEmptyState();
      }
    }).subscribe(new CountrySuccessHandler(this), new ErrorConsumer(this));
    subscriptions.add(localDisposable);
  }
  
  public void loadProfile()
  {
    DisposableHandle localDisposable = ((CountryState)dataManager).getProfile().subscribeOn(RxSchedulers.computationScheduler).observeOn(MainThreadSchedulers.mainThread()).subscribe(new LoadProfileSuccessHandler(this), new LoadProfileErrorHandler(this));
    subscriptions.add(localDisposable);
  }
}
