package unnamed;

import mobi.gartator.data.remote.socket.WebSocketService;

/**
 * Repeated runs call connect again only while the service is active and socket is still null.
 */
public final class WebSocketReconnectTask implements Runnable {

    @Override
    public final void run() {
        // connect only while the service is active and has no socket yet
        if (!service.closed && service.webSocket == null) {
            service.connect();
        }
    }
    public final WebSocketService service;

    public WebSocketReconnectTask(final WebSocketService webSocketService) {
        this.service = webSocketService;
    }
}
