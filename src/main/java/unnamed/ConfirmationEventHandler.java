package unnamed;

import java.util.Objects;

import mobi.gartator.ui.base.BasePresenter;
import mobi.gartator.ui.setting.application.confirmation.ConfirmationFragment;

/**
 * Routes a confirmation item toggle to the listener setter chosen by the item's action number.
 */
public final class ConfirmationEventHandler
        implements ConfirmationAdapter.ItemClickListener {

    @Override
    public final void onItemClick(ParcelableItem2 item) {
        // The presenter is read at click time, and requireNonNull fails fast if the fragment has
        // none yet.
        BasePresenter basePresenter = fragment.presenter;
        ConfirmationItem item1 = (ConfirmationItem) item;
        Objects.requireNonNull(basePresenter);
        // Actions 0 to 8 call setOption0 to setOption8 with the item's enabled state; any other
        // action is ignored. The item must be a ConfirmationItem, and the presenter's
        // subscriptions must be a SummaryPresenter whose interactor is a ConfirmationInteractor,
        // or a cast throws.
        switch (item1.action) {
            case 0:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.subscriptions)
                        .interactor).listener.setOption0(
                        item1.enabled);
                break;
            case 1:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.subscriptions)
                        .interactor).listener.setOption1(
                        item1.enabled);
                break;
            case 2:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.subscriptions)
                        .interactor).listener.setOption2(
                        item1.enabled);
                break;
            case 3:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.subscriptions)
                        .interactor).listener.setOption3(
                        item1.enabled);
                break;
            case 4:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.subscriptions)
                        .interactor).listener.setOption4(
                        item1.enabled);
                break;
            case 5:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.subscriptions)
                        .interactor).listener.setOption5(
                        item1.enabled);
                break;
            case 6:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.subscriptions)
                        .interactor).listener.setOption6(
                        item1.enabled);
                break;
            case 7:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.subscriptions)
                        .interactor).listener.setOption7(
                        item1.enabled);
                break;
            // The last case has no break. A case added after it needs one, or it would fall
            // through.
            case 8:
                ((ConfirmationInteractor) ((SummaryPresenter) basePresenter.subscriptions)
                        .interactor).listener.setOption8(
                        item1.enabled);
        }

    }

    public final ConfirmationFragment fragment;

    public ConfirmationEventHandler(ConfirmationFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
