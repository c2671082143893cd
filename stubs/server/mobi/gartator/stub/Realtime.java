// Stand-in for the app's server (test code under stubs/server): not the real service.
package mobi.gartator.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Stand-in for the app's server: the realtime socket, speaking the Pusher protocol the app uses
 * (connection_established, pusher:subscribe / unsubscribe, ping / pong, the app's auth request),
 * and handing each published event to the connections subscribed to its channel. Channels of a
 * user ("user_<id>...") reach only a connection authenticated as that user.
 */
public final class Realtime {

    final class Conn extends WebSocketListener {
        WebSocket socket;
        volatile int userId = -1;
        final Set<String> channels = ConcurrentHashMap.newKeySet();

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            conns.add(this);
            JsonObject data = new JsonObject();
            data.addProperty("socket_id", System.identityHashCode(this) + "." + conns.size());
            data.addProperty("activity_timeout", 120);
            send("pusher:connection_established", null, data.toString());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject msg;
            try {
                msg = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            String event = msg.has("event") ? msg.get("event").getAsString() : "";
            JsonObject data = asObject(msg.get("data"));
            switch (event) {
                case "pusher:subscribe": {
                    String ch = data.has("channel") ? data.get("channel").getAsString() : null;
                    if (ch == null) return;
                    // The stub joins and confirms every channel without looking at an auth field,
                    // whereas Pusher confirms a private- or presence- channel only after a valid
                    // auth signature and otherwise refuses it.
                    channels.add(ch);
                    send("pusher_internal:subscription_succeeded", ch, "{}");
                    server.onSubscribed(this, ch, data);
                    break;
                }
                case "pusher:unsubscribe":
                    if (data.has("channel")) channels.remove(data.get("channel").getAsString());
                    break;
                case "pusher:ping":
                    send("pusher:pong", null, "{}");
                    break;
                case "gartator:auth_request": {
                    JsonObject headers = asObject(data.get("headers"));
                    String token = headers.has("X-Gartator-Auth") ? headers.get("X-Gartator-Auth").getAsString() : null;
                    State.Session s;
                    synchronized (server.state) {
                        s = server.sessionFor(token);
                    }
                    if (s != null) {
                        userId = s.userId;
                        send("gartator:auth_success", null, "{}");
                    } else {
                        userId = -1;
                        send("gartator:auth_failure", null, "{}");
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            conns.remove(this);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            conns.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            conns.remove(this);
        }

        void send(String event, String channel, String data) {
            JsonObject out = new JsonObject();
            out.addProperty("event", event);
            if (channel != null) out.addProperty("channel", channel);
            out.addProperty("data", data);
            if (socket != null) socket.send(out.toString());
        }

        boolean mayHear(String channel) {
            // Pusher delivers a channel without a private- or presence- prefix to every
            // subscriber, but this stub delivers user_ channels only to a connection whose userId
            // equals the digits after user_. For example, user_12_orders gives rest "12_orders"
            // and end 2, so only userId 12 hears it, and an unauthenticated connection (userId -1)
            // never does.
            if (!channel.startsWith("user_")) return true;
            String rest = channel.substring(5);
            int end = 0;
            while (end < rest.length() && Character.isDigit(rest.charAt(end))) end++;
            return end > 0 && Integer.toString(userId).equals(rest.substring(0, end));
        }
    }

    final StubServer server;
    final CopyOnWriteArrayList<Conn> conns = new CopyOnWriteArrayList<>();

    Realtime(StubServer server) {
        this.server = server;
    }

    Conn newConnection() {
        return new Conn();
    }

    private static JsonObject asObject(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonObject();
        if (e.isJsonObject()) return e.getAsJsonObject();
        try {
            JsonElement p = JsonParser.parseString(e.getAsString());
            return p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }

    /** Sends the event to every connection subscribed to the channel (and allowed to hear it). */
    public void publish(String channel, String event, JsonElement data) {
        String text = data.toString();
        for (Conn c : conns) {
            if (c.channels.contains(channel) && c.mayHear(channel)) c.send(event, channel, text);
        }
    }

    void shutdown() {
        for (Conn c : conns) {
            if (c.socket != null) c.socket.close(1001, "server stopped");
        }
        conns.clear();
    }
}
