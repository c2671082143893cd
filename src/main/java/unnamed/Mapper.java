/*
 * Callback that builds a Glide ModelLoader from T to Y using the given MultiModelLoaderFactory.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface Mapper<T, Y> {
    ModelLoader<T, Y> map(MultiModelLoaderFactory multiModelLoaderFactory);
}
