package unnamed;

/**
 * View contract for reporting either a failure or a finished operation.
 */
public interface EditBankContract extends BaseView2 {

    void showError(Throwable th);

    void onComplete();
}
