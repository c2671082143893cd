/*
 * Scroll listener that hides the fragment's keyboard on every scroll state change, so when a drag
 * starts, when it settles and when it stops.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import mobi.gartator.ui.market.MarketFragment;

public class MarketScrollListener extends RecyclerView.OnScrollListener {
    public final MarketFragment fragment;

    public MarketScrollListener(MarketFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        fragment.hideKeyboard2();
    }
}
