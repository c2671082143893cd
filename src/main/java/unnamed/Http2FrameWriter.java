/*
 * Contract for writing outgoing HTTP/2 frames: the connection preface, settings and their
 * acknowledgement, stream headers, data, stream resets, pings, go-away and window updates. Closing
 * comes from Closeable.
 */
package unnamed;

import io.grpc.okhttp.internal.framed.ErrorCode;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public interface Http2FrameWriter extends Closeable {

    public abstract void connectionPreface() throws IOException ;

    public abstract void ackSettings(Http2Settings settings) throws IOException ;

    public abstract void flush() throws IOException ;

    public abstract void synStream(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<Http2Header> headers) throws IOException ;

    public abstract void rstStream(int streamId, ErrorCode errorCode) throws IOException ;

    public abstract void data(boolean outFinished, int streamId, Buffer2 source, int byteCount) throws IOException ;

    public abstract int maxDataLength() ;

    public abstract void settings(Http2Settings settings) throws IOException ;

    /**
     * Under HTTP/2, ack marks a reply to a received ping, and the two ints together form its
     * 8-byte payload.
     */
    public abstract void ping(boolean ack, int payload1, int payload2) throws IOException ;

    public abstract void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException ;

    /**
     * Under HTTP/2, stream 0 targets the connection-level window, and the increment must be
     * between 1 and 2^31-1.
     */
    public abstract void windowUpdate(int streamId, long windowSizeIncrement) throws IOException ;
}
