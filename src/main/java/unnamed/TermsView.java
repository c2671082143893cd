/*
 * Callbacks for showing the user's terms information or an error.
 */
package unnamed;

public abstract interface TermsView
  extends BaseInteractorOutput
{
  public abstract void showError(Throwable paramThrowable);
  
  public abstract void showTerms(UserInfo paramUserInfo);
}
