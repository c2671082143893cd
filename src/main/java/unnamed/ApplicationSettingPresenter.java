package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.base.BasePresenter;

/** Application settings: the rows shown (confirmations, haptic feedback, language). */
public class ApplicationSettingPresenter extends BasePresenter<ApplicationSettingView, HapticPresenter> {
    public List<SettingItem> items = new ArrayList<>();

    public ApplicationSettingPresenter(Context context, HapticPresenter interactor) {
        this.context = context;
        this.interactor = interactor;
        interactor.view = this;
    }

    public void attach(ApplicationSettingView view) {
        attachView(view);
    }

    public void detach() {
        detachView();
    }

    /** Order and position confirmations apply to a logged-in user's trading. */
    public boolean isConfirmationAvailable() {
        return interactor != null && interactor.dataManager.isLoggedIn();
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }
}
