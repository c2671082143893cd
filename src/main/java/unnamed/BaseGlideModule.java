package unnamed;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class BaseGlideModule implements ComponentRegistrar {
  /**
   * Empty by default. Subclasses override it only to register their components.
   */
  @Override
  public void configure(Context context, RequestOptionsHolder builder, Registry registry) {
  }
}
