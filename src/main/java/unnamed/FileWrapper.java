package unnamed;

import java.io.File;
import com.bumptech.glide.load.resource.SimpleResource;

/**
 * Wraps a File in SimpleResource and adds no behaviour.
 */
public class FileWrapper extends SimpleResource<File> {
    public FileWrapper(File data) {
        super(data);
    }
}
