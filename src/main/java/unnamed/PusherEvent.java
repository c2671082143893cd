package unnamed;

/**
 * One event received on a realtime (pusher) channel: the channel, the event name and its data,
 * parsed into the class the subscriber asked for (or left as the raw JSON/string).
 */
public class PusherEvent<T> {

    public String channel;
    public String event;
    public T data;

    public PusherEvent() {
    }

    public PusherEvent(String channel, String event, T data) {
        this.channel = channel;
        this.event = event;
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
