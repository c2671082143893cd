/*
 * Creates a Lottie drawing Content for a given drawable and layer.
 */
package unnamed;

import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.LottieDrawable;

public interface ContentFactory {
  Content createContent(LottieDrawable drawable, BaseLayer layer);
}
