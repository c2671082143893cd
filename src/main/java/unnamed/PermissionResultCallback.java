package unnamed;

/**
 * The answer to the pending permission request of the add-bank screen: the gallery or the camera
 * opens, as asked.
 */
public final class PermissionResultCallback implements PermissionHelper.PermissionCallbacks {
    public final FilePagePresenter presenter;

    public PermissionResultCallback(FilePagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPermissionGranted() {
        if (presenter.view == null) {
            return;
        }
        if (presenter.galleryRequested) {
            presenter.view.openGallery();
        } else {
            presenter.view.startIdentityCapture();
        }
    }
}
