/*
 * Injection provider that builds a new OrderPresenterHost on each get call from whatever the
 * ComponentViewModel provider returns.
 */
package unnamed;

import javax.inject.Provider;

public final class ChartPresenterProvider implements Provider {
   public final Provider<ComponentViewModel> delegate;

   public ChartPresenterProvider(Provider<ComponentViewModel> delegate) {
      this.delegate = delegate;
   }

   @Override
   public Object get() {
      return new OrderPresenterHost(this.delegate.get());
   }
}
