package unnamed;

/**
 * Creates a new PositionItemPresenter on every get().
 */
public final class ProviderFactory2 implements vk0
{
  public final vk0<PositionsPresenter> provider;

  public ProviderFactory2(vk0<PositionsPresenter> provider)
  {
    this.provider = provider;
  }

  @Override
  public Object get()
  {
    return new PositionItemPresenter(provider.get());
  }
}
