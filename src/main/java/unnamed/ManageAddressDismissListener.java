package unnamed;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.manage.ManageAddressActivity;
import mobi.gartator.widgets.viewGroup.SwipeView;

/**
 * Handles the swipe view being dismissed on the manage-address screen. It asks the presenter's
 * interactor to record the tutorial as dismissed, then flags the presenter as dismissed.
 */
public final class ManageAddressDismissListener implements SwipeView.DismissListener
{
    public final ManageAddressActivity activity;

    public ManageAddressDismissListener(ManageAddressActivity manageAddressActivity)
    {
        activity = manageAddressActivity;
    }

    @Override
    public final void onDismiss()
    {
        ManageAddressPresenter manageAddressPresenter = activity.presenter;
        manageAddressPresenter.interactor.setTutorialDismissed();
        // The flag is set only after the interactor call returns; an exception there leaves it
        // false.
        manageAddressPresenter.dismissed = true;
    }
}
