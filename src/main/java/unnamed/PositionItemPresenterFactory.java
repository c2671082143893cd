/*
 * Provider for dependency injection: each get() takes a PositionsPresenter from the wrapped
 * provider at that moment and builds the item presenter around it.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Creates a new PositionItemPresenter on every get().
 */
public final class PositionItemPresenterFactory implements Provider
{
  public final Provider<PositionsPresenter> provider;

  public PositionItemPresenterFactory(Provider<PositionsPresenter> provider)
  {
    this.provider = provider;
  }

  @Override
  public Object get()
  {
    return new PositionItemPresenter(provider.get());
  }
}
