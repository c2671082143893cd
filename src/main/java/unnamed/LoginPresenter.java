/*
 * Validates sign-in input and logs the user in, working between the sign-in view, the login
 * interactor and the session manager. The constructor points the interactor's view at this
 * presenter, so the interactor's handlers report back through onLoginSuccess and onLoginError
 * here. A login runs on the computation scheduler and answers on the main thread. Its disposable
 * is kept in the interactor's subscriptions.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.gartator.liquid.R;

import mobi.gartator.data.models.user.LoginResponse;
import mobi.gartator.ui.base.BasePresenter;

public class LoginPresenter
  extends BasePresenter<SignInView, LoginInteractor>
  implements LoginView
{
  public SessionManager session;
  
  public LoginPresenter(Context paramContext, LoginInteractor paramLoginInteractor, SessionManager paramSessionManager)
  {
    this.interactor = paramLoginInteractor;
    this.context = paramContext;
    interactor.view = this;
    session = paramSessionManager;
  }
  
  /**
   * Returns true once it has shown an error. It checks in order for empty text, a missing "@" and
   * then the full format. So "bob" gets the missing-@ message, and only text containing an "@"
   * reaches the format check.
   */
  public final boolean validateEmail(String paramString)
  {
    if (TextUtils.isEmpty(paramString))
    {
      view.showEmailError(getString(R.string.sign_up_error_empty_field));
      return true;
    }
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
   * Returns true after showing a password error when the text is blank. A value of "  " counts as
   * empty because it is trimmed first.
   */
  public final boolean validateNotEmpty(String paramString)
  {
    if (TextUtils.isEmpty(paramString.trim()))
    {
      view.showPasswordError(getString(R.string.sign_up_error_empty_field));
      return true;
    }
    return false;
  }
  
  @Override
  public void hideProgress()
  {
    view.hideProgress();
    view.showLoginRetry();
  }
  
  /**
   * Stops at the first failed check, so an invalid email hides any password error until the email
   * is fixed.
   */
  public void login(String paramString1, String paramString2)
  {
    if (validateEmail(paramString1)) {
      return;
    }
    if (validateNotEmpty(paramString2)) {
      return;
    }
    view.showProgress();
    LoginInteractor localLoginInteractor = interactor;
    io.reactivex.disposables.Disposable localDisposable = localLoginInteractor.dataManager.api.login(paramString1, paramString2).subscribeOn(RxSchedulers.computationScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoginSuccessHandler(localLoginInteractor), new LoginErrorHandler(localLoginInteractor));
    localLoginInteractor.subscriptions.add(localDisposable);
  }
  
  @Override
  public void onLoginError(Throwable paramThrowable)
  {
    view.hideProgress();
    view.showError(AppUtils.getErrorMessage(context, paramThrowable));
  }
  
  @Override
  public void onLoginStarted()
  {
    view.hideProgress();
    view.showLoginInProgress();
  }
  
  @Override
  public void onLoginSuccess(LoginResponse paramLoginResponse)
  {
    // Stores the login response and the remember-me flag before leaving the screen, then asks the
    // session refresher to refresh.
    session.onLogin(paramLoginResponse);
    session.setRememberMe(true);
    view.hideProgress();
    view.navigateToHome();
    interactor.dataManager.sessionRefresher.refresh();
  }
  
  @Override
  public void onSessionStateChanged(boolean paramBoolean) {}
}
