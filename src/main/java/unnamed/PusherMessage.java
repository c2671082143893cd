package unnamed;

/**
 * The reply of a FIO funding request (fio_address/request_funding); callers only wait for it.
 */
public class PusherMessage {
}
