/*
 * A Glide listener that sets the target ImageView's layer type: software rendering when the
 * resource is ready, and no layer on failure. Both callbacks return false, so Glide still does its
 * own handling afterwards.
 */
package unnamed;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class SvgLayerTypeListener implements RequestListener {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        ((ImageView) ((AnimatableImageTarget) target).getView()).setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        PictureDrawable drawable = (PictureDrawable) resource;
        ((ImageView) ((AnimatableImageTarget) target).getView()).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}
