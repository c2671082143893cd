package unnamed;

/**
 * View contract for reporting either a failure or a finished operation.
 */
public interface ErrorAwareView2 extends BaseView2 {

    void showError(Throwable th);

    void onComplete();
}
