/*
 * Built when camera access is asked for: creating it clears galleryRequested, and a later grant
 * opens identity capture only if the presenter still has a view.
 */
package unnamed;

/**
 * Camera and storage are granted: the document camera opens.
 */
public final class CapturePermissionCallback implements PermissionHelper.PermissionCallbacks {
    public final FilePagePresenter presenter;

    public CapturePermissionCallback(FilePagePresenter presenter) {
        this.presenter = presenter;
        presenter.galleryRequested = false;
    }

    @Override
    public void onPermissionGranted() {
        if (presenter.view != null) {
            presenter.view.startIdentityCapture();
        }
    }
}
