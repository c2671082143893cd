package unnamed;

/**
 * View callback adding error and completion signals to BaseInteractorOutput.
 */
public interface ResultCallback3 extends BaseInteractorOutput {
    void onError(Throwable throwable);

    void onComplete();
}
