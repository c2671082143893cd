package unnamed;

public final class PresenterProvider5 implements vk0 {
  public final vk0<ConvertedBalanceViewModel> provider;

  @Override
  public Object get() {
    // Creates a new presenter on every get, built from whatever provider returns.
    return new ConvertedBalancePresenter(this.provider.get());
  }

  public PresenterProvider5(vk0<ConvertedBalanceViewModel> provider) {
    this.provider = provider;
  }
}
