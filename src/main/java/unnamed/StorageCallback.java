package unnamed;

/**
 * Storage may be read: the gallery opens to pick the document.
 */
public final class StorageCallback implements PermissionHelper.PermissionListener {
    public final FilePagePresenter presenter;

    public StorageCallback(FilePagePresenter presenter) {
        this.presenter = presenter;
        presenter.galleryRequested = true;
    }

    @Override
    public void onPermissionGranted() {
        if (presenter.view != null) {
            presenter.view.openGallery();
        }
    }
}
