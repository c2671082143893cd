package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Rewinds a ByteBuffer to position 0 so that it can be read again.
 */
public class ByteBufferRewinder implements nq
{
  public final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer)
  {
    this.buffer = buffer;
  }

  @Override
  public Object a() throws IOException
  {
    // Only the position is reset. The limit stays, and a mark beyond zero is discarded.
    buffer.position(0);
    return buffer;
  }

  /**
   * A rewinder holds nothing that needs releasing.
   */
  @Override
  public void b()
  {
    // Do nothing.
  }

  /**
   * Factory for producing {@link ByteBufferRewinder}s from {@link ByteBuffer}s.
   */
  public static class ByteBufferRewinderFactory implements nq.a
  {

    @Override
    public Class<ByteBuffer> a()
    {
      return ByteBuffer.class;
    }

    @Override
    public nq b(Object o)
    {
      ByteBuffer data = (ByteBuffer) o;
      return new ByteBufferRewinder(data);
    }
  }

}
