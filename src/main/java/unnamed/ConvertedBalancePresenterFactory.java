package unnamed;

public final class ConvertedBalancePresenterFactory implements Provider2 {
  public final Provider2<ConvertedBalanceViewModel> provider;

  @Override
  public Object get() {
    // Creates a new presenter on every get, built from whatever provider returns.
    return new ConvertedBalancePresenter(this.provider.get());
  }

  public ConvertedBalancePresenterFactory(Provider2<ConvertedBalanceViewModel> provider) {
    this.provider = provider;
  }
}
