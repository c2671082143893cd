/*
 * A ContextWrapper that bundles the shared Glide image-loading parts under the application
 * context. It holds the engine, registry, target factory, default request options, transitions,
 * listeners, array pool, decode format and log level, for code building image requests to read.
 * Everything is set once in the constructor except requestManager, which starts as null.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.Registry;

import java.util.List;
import java.util.Map;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.target.ImageViewTargetFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.DecodeFormat;

public class ImageContext extends ContextWrapper {

    /**
     * A shared, do-nothing transition for any resource class that has no entry in
     * transitionOptions.
     */
    public static final TransitionOptions<?, ?> DEFAULT_TRANSITION_OPTIONS = new GenericTransitionOptions<>();

    public final ArrayPool arrayPool;
    public final Registry registry;
    public final ImageViewTargetFactory imageViewTargetFactory;
    public final DecodeFormat decodeFormat;
    /**
     * Kept as the same map passed in, not a copy, so changes made by the caller remain visible
     * here.
     */
    public final Map<Class<?>, TransitionOptions<?, ?>> transitionOptions;
    public final List<RequestListener<Object>> requestListeners;
    public final Engine engine;
    public final Glide.RequestOptionsFactory requestOptionsFactory;
    public final int logLevel;

    /**
     * The constructor never sets this, so it stays null until other code assigns it.
     */
    public BaseModel requestManager;

    public ImageContext(
            Context context,
            Engine engine,
            Registry registry,
            ImageViewTargetFactory imageViewTargetFactory,
            Glide.RequestOptionsFactory defaultRequestOptionsFactory,
            Map<Class<?>, TransitionOptions<?, ?>> defaultTransitionOptions,
            List<RequestListener<Object>> defaultRequestListeners,
            ArrayPool arrayPool,
            DecodeFormat defaultFormat,
            int logLevel) {
        // Only the application context is wrapped, so a caller passing an Activity does not keep
        // that Activity alive through this object.
        super(context.getApplicationContext());
        this.engine = engine;
        this.registry = registry;
        this.imageViewTargetFactory = imageViewTargetFactory;
        this.requestOptionsFactory = defaultRequestOptionsFactory;

        this.requestListeners = defaultRequestListeners;

        this.transitionOptions = defaultTransitionOptions;

        this.arrayPool = arrayPool;

        this.decodeFormat = defaultFormat;

        this.logLevel = logLevel;
    }
}
