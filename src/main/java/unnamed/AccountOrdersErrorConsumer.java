/*
 * Forwards each stream error to the orders presenter's view through onLoadOrdersError; that view
 * must be a LiveOrdersContract and each item a Throwable.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class AccountOrdersErrorConsumer implements Consumer {
   public final AccountOrdersPresenter view;

   public AccountOrdersErrorConsumer(AccountOrdersPresenter view) {
      this.view = view;
   }

   @Override
   public final void accept(Object value) {
      BaseInteractor presenter = this.view;
      Throwable error = (Throwable)value;
      ((LiveOrdersContract)presenter.view).onLoadOrdersError(error);
   }
}
