/*
 * Backs the confirmation settings screen by acting as the output of the SummaryPresenter it is
 * given. Results come back through showEnabledStates and showError, which update the switch rows
 * and the attached ConfirmationView. The view is set by attach and cleared by detach. Results that
 * arrive with no view still update the items but are not shown.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Confirmation settings: shows the nine switch rows, and fills in their states once
 * SummaryPresenter has read them from local storage.
 */
public class ConfirmationPresenter extends BasePresenter<ConfirmationView, SummaryPresenter> implements SettingsView {
    public List<SettingItem> items = new ArrayList<>();

    public ConfirmationPresenter(Context context, SummaryPresenter interactor) {
        this.context = context;
        this.interactor = interactor;
        // Registers this presenter as the interactor's output, so the interactor can deliver its
        // results here.
        interactor.view = this;
    }

    public void attach(ConfirmationView view) {
        attachView(view);
    }

    public void detach() {
        detachView();
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }

    @Override
    public void showEnabledStates(List<Boolean> result) {
        // Pairs results with rows by index and stops at the shorter list: with 9 rows and 7
        // results, rows 7 and 8 keep their old state. A null entry counts as unchecked, and rows
        // that are not a SwitchItem are skipped.
        for (int i = 0; i < items.size() && i < result.size(); i++) {
            SettingItem item = items.get(i);
            if (item instanceof SwitchItem) {
                ((SwitchItem) item).checked = Boolean.TRUE.equals(result.get(i));
                ((SwitchItem) item).loading = false;
            }
        }
        if (view != null) {
            view.showItems(items);
            view.hideLoading();
        }
    }

    @Override
    public void showError(Throwable result) {
        if (view != null) {
            view.hideLoading();
            view.showError(AppUtils.getErrorMessage(context, result));
        }
    }
}
