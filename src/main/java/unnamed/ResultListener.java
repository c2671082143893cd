/*
 * Interactor output callback reporting either completion or failure with a Throwable.
 */
package unnamed;

public interface ResultListener extends BaseInteractorOutput {

    void onComplete();

    void onError(Throwable e);
}
