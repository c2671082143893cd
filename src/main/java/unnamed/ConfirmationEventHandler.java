/*
 * Handles item clicks on a ConfirmationFragment's settings list. Each click reads the presenter
 * the fragment holds at that moment and treats the item as a switch. It then passes the switch's
 * checked state to one numbered setter, chosen by the item id, on a listener reached through the
 * presenter's interactor and data manager. The fragment reference is the only state it keeps.
 */
package unnamed;

import java.util.Objects;

import mobi.gartator.ui.base.BasePresenter;
import mobi.gartator.ui.setting.application.confirmation.ConfirmationFragment;

/**
 * Implements SettingsAdapter's click callback. It holds no presenter of its own, so a presenter
 * swapped on the fragment is picked up on the next click.
 */
public final class ConfirmationEventHandler
        implements SettingsAdapter.ItemClickListener {

    @Override
    public final void onItemClick(SettingItem item) {
        // Read at click time, not at construction, so it is whatever presenter the fragment holds
        // when the click arrives.
        BasePresenter basePresenter = fragment.presenter;
        // This cast runs before the null check below, so a non-switch item fails with
        // ClassCastException even when the presenter is null.
        SwitchItem item1 = (SwitchItem) item;
        // Fails with NullPointerException when the fragment has no presenter, before any cast of
        // its interactor is tried.
        Objects.requireNonNull(basePresenter);
        // Actions 0 to 8 call setOption0 to setOption8 with the item's enabled state; any other
        // action is ignored. The item must be a SwitchItem, and the presenter's
        // interactor must be a SummaryPresenter whose dataManager is a ConfirmationInteractor,
        // or a cast throws.
        switch (item1.id) {
            case 0:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.interactor)
                        .dataManager).listener.setOption0(
                        item1.checked);
                break;
            case 1:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.interactor)
                        .dataManager).listener.setOption1(
                        item1.checked);
                break;
            case 2:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.interactor)
                        .dataManager).listener.setOption2(
                        item1.checked);
                break;
            case 3:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.interactor)
                        .dataManager).listener.setOption3(
                        item1.checked);
                break;
            case 4:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.interactor)
                        .dataManager).listener.setOption4(
                        item1.checked);
                break;
            case 5:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.interactor)
                        .dataManager).listener.setOption5(
                        item1.checked);
                break;
            case 6:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.interactor)
                        .dataManager).listener.setOption6(
                        item1.checked);
                break;
            case 7:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.interactor)
                        .dataManager).listener.setOption7(
                        item1.checked);
                break;
            // Last case, so it needs no break; a case added after it would need one before it.
            case 8:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.interactor)
                        .dataManager).listener.setOption8(
                        item1.checked);
        }

    }

    public final ConfirmationFragment fragment;

    public ConfirmationEventHandler(ConfirmationFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
