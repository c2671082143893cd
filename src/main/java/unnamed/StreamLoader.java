package unnamed;

import java.io.InputStream;
import java.util.concurrent.Callable;
import com.airbnb.lottie.LottieCompositionFactory;

/**
 * Wraps LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey) as a Callable so that the read can run later, for example on an
 * executor.
 */
public class StreamLoader implements Callable<Object>  {
    public final InputStream stream;
    public final String cacheKey;

    public StreamLoader(InputStream stream, String cacheKey) {
        this.stream = stream;
        this.cacheKey = cacheKey;
    }

    @Override
    public Object call() throws Exception {
        return LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey);
    }
}
