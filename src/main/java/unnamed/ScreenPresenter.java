/*
 * Interactor whose only setup stores the given ResetPasswordRepository as its dataManager.
 */
package unnamed;

public class ScreenPresenter
extends BaseInteractor<LoadCallback, ResetPasswordRepository> {
    public ScreenPresenter(ResetPasswordRepository resetPasswordRepository) {
        this.dataManager = resetPasswordRepository;
    }
}
