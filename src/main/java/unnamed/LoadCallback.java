/*
 * Callbacks that report whether a load failed, with its cause, or succeeded.
 */
package unnamed;

public interface LoadCallback extends BaseInteractorOutput {
    void onLoadFailed(Throwable throwable);
    void onLoadSucceeded();
}
