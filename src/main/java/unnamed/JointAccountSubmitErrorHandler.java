/*
 * An RxJava error Consumer that forwards the failure to the model's view.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Adding the joint bank account failed.
 */
public final class JointAccountSubmitErrorHandler implements Consumer<Throwable> {
    public final AddBankModel model;

    public JointAccountSubmitErrorHandler(AddBankModel model) {
        this.model = model;
    }

    @Override
    public void accept(Throwable throwable) {
        // A null view drops the error; nothing is logged or rethrown here.
        if (model.view != null) model.view.onError(throwable);
    }
}
