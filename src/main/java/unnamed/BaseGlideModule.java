/*
 * An abstract Glide library module whose component registration hook is empty, so subclasses
 * register nothing unless they override it.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.module.LibraryGlideModule;

public abstract class BaseGlideModule extends LibraryGlideModule {
  @Override
  public void registerComponents(Context context, Glide builder, Registry registry) {
  }
}
