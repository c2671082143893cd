package unnamed;

import android.graphics.drawable.PictureDrawable;

import mobi.gartator.TradingApplication;

public class PictureLoader {
    public static PictureLoader instance;
    public kp<PictureDrawable> pictureRequest;

    public PictureLoader(TradingApplication application) {
        // Built once per loader and kept in pictureRequest, typed for PictureDrawable results.
        this.pictureRequest = RequestOptionsHolder.e(application).a(PictureDrawable.class).V(iv.b()).N(new SvgsLayerTypeListener());
    }
}
