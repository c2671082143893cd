package unnamed;

/**
 * Creates a new PositionItemPresenter on every get().
 */
public final class PositionItemPresenterFactory implements Provider2
{
  public final Provider2<PositionsPresenter> provider;

  public PositionItemPresenterFactory(Provider2<PositionsPresenter> provider)
  {
    this.provider = provider;
  }

  @Override
  public Object get()
  {
    return new PositionItemPresenter(provider.get());
  }
}
