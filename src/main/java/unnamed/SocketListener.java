/*
 * OkHttp callbacks are turned into the service's state and its listener's callbacks, and each
 * event wraps the OkHttp socket in a WebSocketSender. The service's webSocket field holds a sender
 * from onOpen until onClosed or onFailure. onClosing leaves it set.
 */
package unnamed;

import mobi.gartator.data.remote.socket.WebSocketService;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * The socket's events, handed to its service: the open socket becomes the service's sender, text
 * goes to the "string_message" channel, and a close or failure clears the socket so the ping task
 * connects again. The service's listener hears every event.
 */
public final class SocketListener extends WebSocketListener {
    public final WebSocketService service;

    public SocketListener(WebSocketService service) {
        this.service = service;
    }

    /**
     * Each call makes a new wrapper, so the sender handed to the listener for an event is a
     * different object from service.webSocket, though both act on the same socket.
     */
    private static WebSocketSender sender(final WebSocket socket) {
        return new WebSocketSender() {
            @Override
            public boolean send(String text) {
                return socket.send(text);
            }

            @Override
            public boolean close(int code, String reason) {
                return socket.close(code, reason);
            }
        };
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        WebSocketSender sender = sender(webSocket);
        // The sender is stored before the listener hears of the open, so the listener can already
        // send through the service.
        service.webSocket = sender;
        if (service.listener != null) {
            service.listener.onOpen(sender, response);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // Text goes to the "string_message" callback first, then to the listener. If no such
        // channel is registered, only the listener sees it.
        MessageCallback<?> callback = service.channels.get("string_message");
        if (callback != null) {
            callback.onMessage(text);
        }
        if (service.listener != null) {
            service.listener.onTextMessage(sender(webSocket), text);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Binary frames reach only the listener and never a channel.
        if (service.listener != null) {
            service.listener.onBinaryMessage(sender(webSocket), bytes);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        if (service.listener != null) {
            service.listener.onClosing(sender(webSocket), code, reason);
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        // webSocket and connecting are both reset before the listener runs, so the service is
        // neither connected nor connecting while the listener handles the close.
        service.webSocket = null;
        service.connecting = false;
        if (service.listener != null) {
            service.listener.onClosed(sender(webSocket), code, reason);
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        service.webSocket = null;
        service.connecting = false;
        if (service.listener != null) {
            service.listener.onFailure(sender(webSocket), t, response);
        }
    }
}
