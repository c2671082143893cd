/*
 * Callback interface for WebSocket lifecycle events, each passing the WebSocketSender involved:
 * open with an OkHttp Response, text and binary messages, closing and closed with a code and
 * reason, and failure with the Throwable and a Response.
 */
package unnamed;

import okhttp3.Response;
import okio.ByteString;

import okio.ByteString;

public interface SocketEventListener {
    void onOpen(WebSocketSender webSocket,
                Response response
    );

    void onTextMessage(WebSocketSender webSocket,
                       String text
    );

    void onBinaryMessage(WebSocketSender webSocket,
                         ByteString bytes
    );

    void onClosing(WebSocketSender webSocket,
                   int code,
                   String reason
    );

    void onClosed(WebSocketSender webSocket,
                  int code,
                  String reason
    );

    void onFailure(WebSocketSender webSocket,
                   Throwable t,
                   Response response
    );
}
