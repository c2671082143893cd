package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.data.DataRewinder;

/**
 * Rewinds a ByteBuffer to position 0 so that it can be read again.
 */
public class ByteBufferRewinder implements DataRewinder
{
  public final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer)
  {
    this.buffer = buffer;
  }

  @Override
  public Object rewindAndGet() throws IOException
  {
    // Only the position is reset. The limit stays, and a mark beyond zero is discarded.
    buffer.position(0);
    return buffer;
  }

  /**
   * A rewinder holds nothing that needs releasing.
   */
  @Override
  public void cleanup()
  {
    // Do nothing.
  }

  /**
   * Factory for producing {@link ByteBufferRewinder}s from {@link ByteBuffer}s.
   */
  public static class ByteBufferRewinderFactory implements DataRewinder.Factory
  {

    @Override
    public Class<ByteBuffer> getDataClass()
    {
      return ByteBuffer.class;
    }

    @Override
    public DataRewinder build(Object o)
    {
      ByteBuffer data = (ByteBuffer) o;
      return new ByteBufferRewinder(data);
    }
  }

}
