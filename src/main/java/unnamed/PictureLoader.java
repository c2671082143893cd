/*
 * Holds one Glide request builder, made from the application context, that decodes into
 * PictureDrawable, cross-fades on display and attaches an SvgsLayerTypeListener.
 */
package unnamed;

import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import mobi.gartator.TradingApplication;

public class PictureLoader {
    public static PictureLoader instance;
    public RequestBuilder<PictureDrawable> pictureRequest;

    public PictureLoader(TradingApplication application) {
        this.pictureRequest = Glide.with(application).as(PictureDrawable.class).transition(DrawableTransitionOptions.withCrossFade()).listener(new SvgsLayerTypeListener());
    }
}
