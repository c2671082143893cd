package unnamed;

/**
 * The realtime (pusher) connection details shown on the order screen; callers only pass them on.
 */
public class PusherInfo {
}
