/*
 * Glide resource that wraps a byte array and reports the array length as its size; recycle has no
 * body, so it does nothing.
 */
package unnamed;

import java.util.Objects;
import com.bumptech.glide.load.engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;


    public ByteArrayResource(byte[] data) {
        // A null array fails here with a NullPointerException carrying this message.
        this.data = Objects.requireNonNull(data, "Argument must not be null");
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public void recycle() {

    }

}
