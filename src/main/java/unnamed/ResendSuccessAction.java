/*
 * Tells the presenter's view through onEmailResent that the email went out; nothing happens while
 * no view is attached.
 */
package unnamed;

import io.reactivex.functions.Action;

public final class ResendSuccessAction implements Action {

    public final ResendEmailPresenter presenter;

    public ResendSuccessAction(ResendEmailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        if (presenter.view != null) {
            presenter.view.onEmailResent();
        }
    }
}
