/*
 * Completion action for a bank deletion: it calls onBankDeleted when a view is attached. Unlike
 * the error path, it does not reload the list.
 */
package unnamed;

import io.reactivex.functions.Action;

/**
 * The bank account is deleted (DELETE bank_accounts/{id}).
 */
public final class BankDeletedConsumer implements Action {
    public final ManageBankInteractor interactor;

    public BankDeletedConsumer(ManageBankInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void run() {
        if (interactor.view != null) {
            interactor.view.onBankDeleted();
        }
    }
}
