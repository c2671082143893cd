package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget<R> extends LifecycleOwner {
  Request getRequest();
  void setRequest(Request org);
  void onLoadStarted(Drawable drawable);
  void onLoadFailed(Drawable drawable);
  void onResourceReady(R resource, ResourceTransition<? super R> transition);
  void onLoadCleared(Drawable drawable);
  /**
   * Size comes back through the callback, not a return value. removeCallback withdraws a pending
   * callback.
   */
  void getSize(SizeReadyCallback cb);
  void removeCallback(SizeReadyCallback cb);
}
