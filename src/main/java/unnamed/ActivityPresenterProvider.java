package unnamed;

import android.app.Activity;

public final class ActivityPresenterProvider implements vk0 {
  public final vk0<Activity> provider;

  @Override
  public Object get() {
    // Builds a new PositionsAdapter on every get, from the supplied activity.
    return new PositionsAdapter(this.provider.get());
  }

  public ActivityPresenterProvider(vk0<Activity> provider) {
    this.provider = provider;
  }
}
