package unnamed;

import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Wraps oj.b(stream, cacheKey) as a Callable so that the read can run later, for example on an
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
        return oj.b(stream, cacheKey);
    }
}
