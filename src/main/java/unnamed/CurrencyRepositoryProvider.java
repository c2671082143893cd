/*
 * Creates a new currency repository on each get call around a local service taken from the
 * injected provider.
 */
package unnamed;

import javax.inject.Provider;

public final class CurrencyRepositoryProvider
    implements Provider {

  public final Provider<LocalService> delegate;

  public CurrencyRepositoryProvider(
          Provider<LocalService> delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    return new CurrencyRepositoryImpl(delegate.get());
  }
}
