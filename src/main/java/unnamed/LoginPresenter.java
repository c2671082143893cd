package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.gartator.liquid.R;

import mobi.gartator.data.models.user.LoginResponse;
import mobi.gartator.ui.base.BasePresenter;

/**
 * Validates the login form and turns interactor callbacks into view updates.
 */
public class LoginPresenter
  extends BasePresenter<SignInView, LoginInteractor>
  implements LoginView
{
  public SessionManager session;
  
  public LoginPresenter(Context paramContext, LoginInteractor paramLoginInteractor, SessionManager paramSessionManager)
  {
    this.interactor = paramLoginInteractor;
    this.context = paramContext;
    ((LoginInteractor)interactor).view = this;
    session = paramSessionManager;
  }
  
  /**
   * Returns true when the email is invalid, showing only the first failed check: empty, no "@",
   * then bad format.
   */
  public final boolean validateEmail(String paramString)
  {
    if (TextUtils.isEmpty(paramString))
    {
      ((SignInView)view).showEmailError(getString(R.string.sign_up_error_empty_field));
      return true;
    }
    if (!paramString.contains("@"))
    {
      ((SignInView)view).showEmailError(getString(R.string.sign_up_error_email_without_at));
      return true;
    }
    if (!FormatUtils.isValidEmail(paramString))
    {
      ((SignInView)view).showEmailError(getString(R.string.sign_up_error_invalid_email));
      return true;
    }
    return false;
  }
  
  public final boolean validateNotEmpty(String paramString)
  {
    // Trimmed first, so a password of only spaces counts as empty.
    if (TextUtils.isEmpty(paramString.trim()))
    {
      ((SignInView)view).showPasswordError(getString(R.string.sign_up_error_empty_field));
      return true;
    }
    return false;
  }
  
  /**
   * Hiding progress from this path also offers a retry.
   */
  @Override
  public void hideProgress()
  {
    ((SignInView)view).hideProgress();
    ((SignInView)view).showLoginRetry();
  }
  
  public void login(String paramString1, String paramString2)
  {
    // Stops at the first invalid field, so no request is sent.
    if (validateEmail(paramString1)) {
      return;
    }
    if (validateNotEmpty(paramString2)) {
      return;
    }
    ((SignInView)view).showProgress();
    LoginInteractor localLoginInteractor = (LoginInteractor)interactor;
    io.reactivex.disposables.Disposable localDisposable = localLoginInteractor.dataManager.api.login(paramString1, paramString2).subscribeOn(RxSchedulers.computationScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoginSuccessHandler(localLoginInteractor), new LoginErrorHandler(localLoginInteractor));
    // Stored on the interactor, so disposing the interactor cancels this login.
    localLoginInteractor.subscriptions.add(localDisposable);
  }
  
  @Override
  public void onLoginError(Throwable paramThrowable)
  {
    ((SignInView)view).hideProgress();
    ((SignInView)view).showError(AppUtils.getErrorMessage(context, paramThrowable));
  }
  
  @Override
  public void onLoginStarted()
  {
    ((SignInView)view).hideProgress();
    ((SignInView)view).showLoginInProgress();
  }
  
  @Override
  public void onLoginSuccess(LoginResponse paramLoginResponse)
  {
    // The session is stored and marked remembered before leaving the screen.
    session.onLogin(paramLoginResponse);
    session.setRememberMe(true);
    ((SignInView)view).hideProgress();
    ((SignInView)view).navigateToHome();
    ((LoginInteractor)interactor).dataManager.sessionRefresher.refresh();
  }
  
  @Override
  public void onSessionStateChanged(boolean paramBoolean) {}
}
