package unnamed;

/**
 * View that can display a single text message.
 */
public abstract interface MessageView2
  extends BaseView2
{
  public abstract void showMessage(String paramString);
}
