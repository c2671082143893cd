/*
 * Single source that emits the IntConfig stored under "sma_config_data", or one built from
 * AppComponent.DEFAULT_SMA_VALUES when none is stored.
 */
package unnamed;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;

public final class SmaConfigSource implements SingleOnSubscribe
{
  public final AppComponent preferences;

  public SmaConfigSource(AppComponent preferences)
  {
    this.preferences = preferences;
  }

  @Override
  public final void subscribe(SingleEmitter s)
  {
    IntConfig config = preferences.store.getObject(
            "sma_config_data", IntConfig.class);

    // The default config is not saved back, so each subscription that finds nothing stored
    // rebuilds it.
    if (config == null)
    {
      IntConfig.Builder builder = new IntConfig.Builder();
      // Indices 0, 1 and 2 fill the first, second and third values, so the array needs at least
      // three entries.
      int[] defaults = AppComponent.DEFAULT_SMA_VALUES;
      builder.firstValue = defaults[0];
      builder.secondValue = defaults[1];
      builder.thirdValue = defaults[2];
      config = new IntConfig(builder);
    }

    s.onSuccess(config);
  }
}
