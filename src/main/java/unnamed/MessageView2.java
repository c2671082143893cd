/*
 * Output callback that shows the user a single message string.
 */
package unnamed;

public abstract interface MessageView2
  extends BaseInteractorOutput
{
  public abstract void showMessage(String paramString);
}
