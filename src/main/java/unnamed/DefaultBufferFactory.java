package unnamed;

public class DefaultBufferFactory implements BufferFactory {

    @Override
    public Buffer createBuffer(int size) {
        // Clamp the requested size to 4 KiB .. 1 MiB.
        size = Math.min(1048576, Math.max(4096, size));
        // Example: 100 becomes 4096, 2000000 becomes 1048576, and negative sizes become 4096.
        return new BoundedBuffer(new Buffer2(), size);
    }
}
