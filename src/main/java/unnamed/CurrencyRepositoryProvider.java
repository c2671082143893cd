package unnamed;

public final class CurrencyRepositoryProvider
    implements Provider2 {

  public final Provider2<LocalService> delegate;

  public CurrencyRepositoryProvider(
          Provider2<LocalService> delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    // Each get() builds a new repository from a freshly obtained LocalService.
    return new CurrencyRepositoryImpl(delegate.get());
  }
}
