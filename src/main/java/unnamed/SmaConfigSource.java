package unnamed;

import io.reactivex.internal.operators.single.SingleCreate;

public final class SmaConfigSource implements oc0
{
  public final AppComponent preferences;

  public SmaConfigSource(AppComponent preferences)
  {
    this.preferences = preferences;
  }

  @Override
  public final void a(mc0 s)
  {
    IntConfig config = (IntConfig) preferences.store.getObject(
            "sma_config_data", IntConfig.class);

    // With no saved config, defaults come from the first three DEFAULT_SMA_VALUES entries. That
    // array needs at least three values, and the defaults are not stored.
    if (config == null)
    {
      IntConfig.Builder builder = new IntConfig.Builder();
      int[] defaults = AppComponent.DEFAULT_SMA_VALUES;
      builder.firstValue = defaults[0];
      builder.secondValue = defaults[1];
      builder.thirdValue = defaults[2];
      config = new IntConfig(builder);
    }

    ((SingleCreate.Emitter) s).onSuccess(config);
  }
}
