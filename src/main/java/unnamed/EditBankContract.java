/*
 * Callbacks for an edit-bank flow, reporting either an error or completion.
 */
package unnamed;

public interface EditBankContract extends BaseInteractorOutput {

    void showError(Throwable th);

    void onComplete();
}
