/*
 * Glide model loader that passes each model through unchanged as the data to decode. The shared
 * factory always hands back the single loader INSTANCE, handles accepts every model, and
 * buildLoadData pairs an ObjectKey of the model with a fetcher that reports the model straight
 * back. The model's equals and hashCode therefore decide whether two loads share a cache key.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * A simple model loader that returns the current model as the data to decode.
 *
 * @param <Model> The type of the model.
 */
public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {

  /**
   * A simple model loader factory that always returns {@link IdentityModelLoader#INSTANCE}.
   *
   * @param <Model> The type of the model.
   */
  public static class IdentityModelLoaderFactory<Model>
      implements ModelLoaderFactory<Model, Model> {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final IdentityModelLoaderFactory<?> INSTANCE =
        new IdentityModelLoaderFactory();

    @Deprecated
    public IdentityModelLoaderFactory() {}

    @SuppressWarnings("unchecked")
    @Override
    public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
      // The loader keeps no per-type state, so one raw instance serves every Model type.
      return (ModelLoader<Model, Model>) IdentityModelLoader.INSTANCE;
    }

      @Override
      public void teardown() {
      }
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader();

  @Deprecated
  public IdentityModelLoader() {}

  @Override
  public boolean handles(Model model) {
    return true;
  }

  @Override
  public LoadData<Model> buildLoadData(
      Model model, int width, int height, Options options) {

    // Models that compare equal share one cache key, so they count as the same load.
    ObjectKey modelKey = new ObjectKey(model);
    DataFetcher<Model> idDataFetcher = new IdentityDataFetcher<>(model);
    return new LoadData<>(
        modelKey, idDataFetcher);
  }

  public static class IdentityDataFetcher<Model> implements DataFetcher<Model> {
    public final Model model;

    public IdentityDataFetcher(Model model) {
      this.model = model;
    }

    @Override
    public void loadData(
        Priority priority, DataFetcher.DataCallback<? super Model> callback) {
      // Delivers the model at once on the calling thread, so there is nothing left to cancel or
      // clean up.
      callback.onDataReady(model);
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<Model> getDataClass() {
      // Uses the model's runtime class, so a null model throws NullPointerException here.
      return (Class<Model>) model.getClass();
    }

    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }
}
