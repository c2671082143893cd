/*
 * Connection listener whose constructor accepts a RetryConfig without keeping it.
 */
package unnamed;

public class RetryListenerStub implements ConnectionMonitor.ConnectionListener {

    public RetryListenerStub(RetryConfig retryConfig) {
    }

}
