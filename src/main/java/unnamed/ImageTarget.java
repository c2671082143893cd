/*
 * Contract for a Glide-style image target. It gets lifecycle events, holds the Request that drives
 * it, is told when a load starts, fails, completes or is cleared, and reports its size through
 * SizeReadyCallback.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.transition.Transition;

public interface ImageTarget<R> extends LifecycleListener {
  Request getRequest();
  void setRequest(Request org);
  void onLoadStarted(Drawable drawable);
  void onLoadFailed(Drawable drawable);
  void onResourceReady(R resource, Transition<? super R> transition);
  void onLoadCleared(Drawable drawable);
  void getSize(SizeReadyCallback cb);
  void removeCallback(SizeReadyCallback cb);
}
