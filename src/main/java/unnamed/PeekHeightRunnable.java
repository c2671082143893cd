package unnamed;

import android.view.ViewGroup;

import mobi.gartator.widgets.BottomSheetBehaviorCustom;

/**
 * Runs once the sheet container is laid out: takes its bottom-sheet behaviour, shows the whole
 * container as the peek, moves the sheet to the dialog's starting state and listens for it being
 * hidden.
 */
public final class PeekHeightRunnable implements Runnable {
    public final BaseBottomSheetDialog owner;
    public final ViewGroup container;

    public PeekHeightRunnable(BaseBottomSheetDialog owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void run() {
        BottomSheetBehaviorCustom<ViewGroup> behavior = BottomSheetBehaviorCustom.from(container);
        owner.bottomSheetBehavior = behavior;
        behavior.setPeekHeight(container.getHeight());
        behavior.addBottomSheetCallback(new BottomSheetCallback(owner));
        behavior.setState(owner.getPeekHeight());
    }
}
