/*
 * Provider whose get builds a new PositionsAdapter around the Activity taken from the wrapped
 * provider, so every call creates a fresh adapter.
 */
package unnamed;

import android.app.Activity;
import javax.inject.Provider;

public final class ActivityPresenterProvider implements Provider {
  public final Provider<Activity> provider;

  @Override
  public Object get() {
    return new PositionsAdapter(this.provider.get());
  }

  public ActivityPresenterProvider(Provider<Activity> provider) {
    this.provider = provider;
  }
}
