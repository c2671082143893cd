/*
 * Callable that loads a typeface for a request and style, stores a successful typeface in the
 * shared cache under the given key, and returns the whole result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.concurrent.Callable;

public class TypefaceLoader implements Callable {

  public final Context context;
  public final TypefaceRequest request;
  public final int style;
  public final String cacheKey;

  public TypefaceLoader(Context context, TypefaceRequest request, int style, String cacheKey) {
    this.context = context;
    this.request = request;
    this.style = style;
    this.cacheKey = cacheKey;
  }

  @Override public Object call() throws Exception {
    ApiResponse2.ApiResult result = ApiResponse2.loadTypeface(context, request, style);
    Typeface typeface = result.typeface;
    // When the load gives a null typeface, nothing is stored under the key, but the result is
    // still returned.
    if (typeface != null) ApiResponse2.typefaceCache.put(cacheKey, typeface);
    return result;
  }

}
