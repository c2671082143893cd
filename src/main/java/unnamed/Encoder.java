package unnamed;

import java.io.File;

/**
 * Writes a value to the file and returns whether encoding succeeded.
 */
public interface Encoder<T> {
    boolean encode(T t, File file, EncodeOptions options);
}
