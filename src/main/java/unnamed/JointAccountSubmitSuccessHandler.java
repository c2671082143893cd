/*
 * An RxJava completion Action that tells the model's view the submission finished.
 */
package unnamed;

import io.reactivex.functions.Action;

/**
 * The joint bank account is added.
 */
public final class JointAccountSubmitSuccessHandler implements Action {
    public final AddBankModel model;

    public JointAccountSubmitSuccessHandler(AddBankModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        // With no view attached, the completion goes unreported.
        if (model.view != null) model.view.onComplete();
    }
}
