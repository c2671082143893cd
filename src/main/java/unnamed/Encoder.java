/*
 * Contract for writing a value to a file using Glide options, returning a boolean.
 */
package unnamed;

import java.io.File;
import com.bumptech.glide.load.Options;

public interface Encoder<T> {
    boolean encode(T t, File file, Options options);
}
