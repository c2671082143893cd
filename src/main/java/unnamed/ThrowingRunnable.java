package unnamed;

/**
 * Like Runnable, but run may throw any checked exception to its caller.
 */
public interface ThrowingRunnable {

  void run() throws Exception;

}
