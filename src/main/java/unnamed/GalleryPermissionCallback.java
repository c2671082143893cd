package unnamed;

/**
 * Once gallery access is granted, the document camera screen opens the image picker (its
 * hideProgress).
 */
public class GalleryPermissionCallback implements PermissionHelper.PermissionListener {
    private final Au10tixPresenter presenter;

    public GalleryPermissionCallback(Au10tixPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPermissionGranted() {
        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
    }
}
