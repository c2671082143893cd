package unnamed;

public final class WrappingProvider3
    implements Provider2 {

  public final Provider2<LocalService> delegate;

  public WrappingProvider3(
          Provider2<LocalService> delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    // Each get() builds a new repository from a freshly obtained LocalService.
    return new CurrencyRepositoryImpl(delegate.get());
  }
}
