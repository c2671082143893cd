/*
 * Completion action for adding a bank account: it calls onComplete on the AddBankModel's view, or
 * does nothing once the view has detached.
 */
package unnamed;

import io.reactivex.functions.Action;

/**
 * The bank account is added.
 */
public final class BankAccountSubmitSuccessHandler implements Action {
    public final AddBankModel model;

    public BankAccountSubmitSuccessHandler(AddBankModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        if (model.view != null) model.view.onComplete();
    }
}
