package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Presenter of the document camera screen (Au10TixActivity): the screen is its context, and its
 * permission helper asks for gallery access from that screen.
 */
public class Au10tixPresenter extends BasePresenter<UploadView, BaseInteractor> {
    public PermissionHelper permissionHelper = new PermissionHelper();

    @Override
    public void attachView(UploadView mvpView) {
        super.attachView(mvpView);
        if (mvpView instanceof Context) {
            context = (Context) mvpView;
            permissionHelper = new PermissionHelper(context);
        }
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }
}
