package unnamed;

import java.io.File;

/**
 * Wraps a File in ValueWrapper and adds no behaviour.
 */
public class FileWrapper extends ValueWrapper<File> {
    public FileWrapper(File data) {
        super(data);
    }
}
