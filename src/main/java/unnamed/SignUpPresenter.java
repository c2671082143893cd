/*
 * Drives the sign-up screen: it loads countries and terms, validates the form and submits the
 * registration. The constructor sets the interactor's view to this presenter, so the interactor
 * can report back through onTermsFetched, onTermsLoaded and the error callbacks. termVersion
 * starts at -1, is raised from the fetched terms and is sent with each registration. email keeps
 * the submitted address, which onTermsLoaded later shows.
 */
package unnamed;

import android.content.Context;

import com.gartator.liquid.R;

import java.util.List;

import mobi.gartator.ui.base.BasePresenter;

public class SignUpPresenter
  extends BasePresenter<SignUpView, SignUpInteractor>
  implements SignUpPresenterContract
{
  public String email;
  /**
   * A value of -1 means no terms have been taken yet, and onSessionStateChanged uses this to
   * decide whether to fetch them again.
   */
  public int termVersion = -1;
  public PasswordValidator validator;
  
  public SignUpPresenter(Context paramContext, SignUpInteractor paramSignUpInteractor, PasswordValidator paramPasswordValidator)
  {
    this.interactor = paramSignUpInteractor;
    this.context = paramContext;
    interactor.view = this;
    validator = paramPasswordValidator;
  }
  
  /**
   * Starts the country load and a terms fetch side by side, then shows progress once both have
   * been requested.
   */
  public void loadCountries()
  {
    SignUpInteractor localSignUpInteractor = this.interactor;
    SignUpState localSignUpState = localSignUpInteractor.dataManager;
    // Load errors here are passed to onLoadError, which shows them on the view.
    io.reactivex.disposables.Disposable localDisposable = localSignUpState.api.getCountries().map(SignUpCountryMapper.INSTANCE)
      .subscribeOn(RxSchedulers.computationScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CountriesLoadedHandler(localSignUpInteractor), this::onLoadError);
    localSignUpInteractor.subscriptions.add(localDisposable);
    this.interactor.fetchTerms();
    this.view.showProgress();
  }
  
  @Override
  public void onCancel()
  {
    view.closeCountryPicker();
  }
  
  @Override
  public void onCountrySelected(CountryList.Country paramCountry)
  {
    view.showCountry(paramCountry);
  }
  
  @Override
  public void onLoadError(Throwable paramThrowable)
  {
    view.showError(AppUtils.getErrorMessage(context, paramThrowable));
    view.hideProgress();
  }
  
  @Override
  public void onSessionStateChanged(boolean paramBoolean)
  {
    // Fetches the terms again only when the flag is true and no terms version has been taken yet.
    if ((paramBoolean) && (termVersion == -1))
    {
      view.showProgress();
      interactor.fetchTerms();
    }
  }
  
  @Override
  public void onSignUpError(Throwable paramThrowable)
  {
    view.hideProgress();
    view.showError(AppUtils.getErrorMessage(context, paramThrowable));
  }
  
  @Override
  public void onTermsFetched(List<PrivacyPolicyItem> paramList)
  {
    view.showTermsList(paramList);
    // Keeps the highest version among the items that are not "earn". For versions 2 (privacy), 5
    // (earn) and 3 (terms), the result is 3. The starting value counts too, so the version never
    // drops on a later fetch.
    for (PrivacyPolicyItem localPrivacyPolicyItem : paramList)
    {
      // the "earn" terms do not count towards the accepted terms version
      if (!"earn".equalsIgnoreCase(localPrivacyPolicyItem.termType)) {
        termVersion = Math.max(termVersion, localPrivacyPolicyItem.termVersion);
      }
    }
    view.hideProgress();
  }
  
  @Override
  public void onTermsLoaded(UserInfo paramUserInfo)
  {
    view.hideProgress();
    view.showEmail(email);
    view.showTerms(paramUserInfo);
  }
  
  @Override
  public void saveCountry(CountryList.Country paramCountry)
  {
    interactor.storeCountry(paramCountry);
  }
  
  /**
   * Checks the fields in this order: country, email, email format, password, password rules, first
   * name, last name. Only the first failure is shown, and bool becomes true only when every check
   * passes.
   */
  public void submitSignUp(RegistrationRequest paramRegistrationRequest, boolean paramBoolean)
  {
    boolean bool = false;
    if (FormatUtils.isNullOrEmpty(paramRegistrationRequest.country))
    {
      view.showCountryError(getString(R.string.sign_up_error_empty_field));
    }
    else if (FormatUtils.isNullOrEmpty(paramRegistrationRequest.email))
    {
      view.showEmailError(getString(R.string.sign_up_error_empty_field));
    }
    else if (!validateEmail(paramRegistrationRequest.email))
    {
      if (FormatUtils.isNullOrEmpty(paramRegistrationRequest.password))
      {
        view.showPasswordError(getString(R.string.sign_up_error_empty_field));
      }
      else if (!validatePassword(paramRegistrationRequest.password))
      {
        if (FormatUtils.isNullOrEmpty(paramRegistrationRequest.firstName)) {
          view.showFirstNameError(getString(R.string.sign_up_error_empty_field));
        } else if (FormatUtils.isNullOrEmpty(paramRegistrationRequest.lastName)) {
          view.showLastNameError(getString(R.string.sign_up_error_empty_field));
        } else {
          bool = true;
        }
      }
    }
    if (bool)
    {
      // The terms box is checked only after every field is valid, so a form with field errors
      // never shows the terms message.
      if (!paramBoolean)
      {
        view.showError(getString(R.string.sign_up_error_check_term_conditions));
        return;
      }
      // Sends the highest terms version taken so far, which is still -1 if no terms have arrived,
      // and remembers the email for onTermsLoaded.
      paramRegistrationRequest.termVersion = termVersion;
      email = paramRegistrationRequest.email;
      view.showProgress();
      SignUpInteractor localSignUpInteractor = this.interactor;
      io.reactivex.disposables.Disposable localDisposable = localSignUpInteractor.dataManager.api.signUp(paramRegistrationRequest).subscribeOn(RxSchedulers.computationScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SignUpSuccessHandler(localSignUpInteractor, paramRegistrationRequest), new SignUpErrorHandler(localSignUpInteractor));
      localSignUpInteractor.subscriptions.add(localDisposable);
    }
  }
  
  /**
   * Returns true once it has shown an error. It does not check for emptiness because submitSignUp
   * rejects an empty email before calling it.
   */
  public boolean validateEmail(String paramString)
  {
    if (!paramString.contains("@"))
    {
      view.showEmailError(getString(R.string.sign_up_error_email_without_at));
      return true;
    }
    if (!FormatUtils.isValidEmail(paramString))
    {
      view.showEmailError(getString(R.string.sign_up_error_invalid_email));
      return true;
    }
    return false;
  }
  
  /**
   * The validator returns an empty string for an acceptable password and otherwise the message to
   * show. This method returns true when it has shown that message.
   */
  public boolean validatePassword(String paramString)
  {
    String str = validator.validate(context, paramString);
    if (str.isEmpty()) {
      return false;
    }
    view.showPasswordError(str);
    return true;
  }
}
