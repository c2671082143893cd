/*
 * Permission listener that opens the gallery on the FilePagePresenter's view once permission is
 * granted.
 */
package unnamed;

public final class RefreshCallback implements PermissionHelper.PermissionListener {

    public final FilePagePresenter presenter;

    @Override
    public final void onPermissionGranted() {
        this.presenter.view.openGallery();
    }

    public RefreshCallback(FilePagePresenter presenter) {
        this.presenter = presenter;
    }
}
