package unnamed;

/**
 * Camera and storage are granted on the edit-bank screen: the document camera opens.
 */
public final class EditBankPermissionCallback implements PermissionHelper.PermissionCallbacks {
    public final EditBankPresenter presenter;

    public EditBankPermissionCallback(EditBankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPermissionGranted() {
        if (presenter.view != null) {
            presenter.view.openAu10tixCamera();
        }
    }
}
