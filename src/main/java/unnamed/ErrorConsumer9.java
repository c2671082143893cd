package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer9 implements Consumer {
   public final AccountOrdersPresenter view;

   public ErrorConsumer9(AccountOrdersPresenter view) {
      this.view = view;
   }

   @Override
   public final void accept(Object value) {
      BaseInteractor presenter = this.view;
      Throwable error = (Throwable)value;
      ((LiveOrdersContract)presenter.view).onLoadOrdersError(error);
   }
}
