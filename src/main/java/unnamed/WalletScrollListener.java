/*
 * Hides the hosting wallet fragment's keyboard as soon as the user starts dragging its list.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import mobi.gartator.ui.wallet.WalletFragment;

/**
 * Hides the keyboard when the wallet account list starts to scroll.
 */
public class WalletScrollListener extends RecyclerView.OnScrollListener {
    public final WalletFragment fragment;

    public WalletScrollListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the start of a touch drag counts; settling after a fling and going idle leave the
        // keyboard alone.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.hideKeyboard2();
        }
    }
}
