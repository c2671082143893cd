/*
 * Forwards a failed bank account submission to the AddBankModel's view as onError; with no view
 * attached, the error is dropped.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Adding the bank account failed.
 */
public final class BankAccountSubmitErrorHandler implements Consumer<Throwable> {
    public final AddBankModel model;

    public BankAccountSubmitErrorHandler(AddBankModel model) {
        this.model = model;
    }

    @Override
    public void accept(Throwable throwable) {
        if (model.view != null) model.view.onError(throwable);
    }
}
