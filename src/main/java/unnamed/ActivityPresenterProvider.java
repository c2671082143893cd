package unnamed;

import android.app.Activity;

public final class ActivityPresenterProvider implements Provider2 {
  public final Provider2<Activity> provider;

  @Override
  public Object get() {
    // Builds a new PositionsAdapter on every get, from the supplied activity.
    return new PositionsAdapter(this.provider.get());
  }

  public ActivityPresenterProvider(Provider2<Activity> provider) {
    this.provider = provider;
  }
}
