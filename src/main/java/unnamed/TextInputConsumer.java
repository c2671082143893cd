/*
 * Consumer that casts each emitted item to String and passes it to showText on the presenter's
 * view, cast to SetPasscodeView.
 */
package unnamed;

public final class TextInputConsumer implements io.reactivex.functions.Consumer {
  public final SetPasscodeInteractor presenter;

  @Override
  public final void accept(Object o) {
    BaseInteractor holder = this.presenter;
    String text = (String) o;
    ((SetPasscodeView) holder.view).showText(text);
  }

  public TextInputConsumer(SetPasscodeInteractor presenter) {
    this.presenter = presenter;
  }
}
