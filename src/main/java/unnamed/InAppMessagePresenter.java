/*
 * HTML loaded by InAppMessageInteractor reaches this presenter because the constructor sets it as
 * the interactor's output, and it is relayed to the attached view.
 */
package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public class InAppMessagePresenter extends BasePresenter<InAppMessageView, InAppMessageInteractor> {

    public InAppMessagePresenter(Context context, InAppMessageInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
        interactor.view = this;
    }

    public void showHtml(String html) {
        // With no view attached, the HTML is dropped.
        if (view != null) {
            view.showHtml(html);
        }
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }
}
