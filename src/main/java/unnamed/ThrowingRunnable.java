/*
 * An Action whose run method is redeclared to throw any Exception.
 */
package unnamed;

public interface ThrowingRunnable extends io.reactivex.functions.Action {

  void run() throws Exception;

}
