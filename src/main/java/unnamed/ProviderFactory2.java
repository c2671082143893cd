package unnamed;

/**
 * Creates a new PositionItemPresenter on every get().
 */
public final class ProviderFactory2 implements Provider2
{
  public final Provider2<PositionsPresenter> provider;

  public ProviderFactory2(Provider2<PositionsPresenter> provider)
  {
    this.provider = provider;
  }

  @Override
  public Object get()
  {
    return new PositionItemPresenter(provider.get());
  }
}
