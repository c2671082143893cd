package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import mobi.gartator.ui.deposit.SelectAccountFragment;

public class SelectAccountScrollListener extends RecyclerView.OnScrollListener {
    public final SelectAccountFragment fragment;

    public SelectAccountScrollListener(SelectAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Hides the keyboard on every scroll state change, including settling and idle, not only
        // drag start.
        this.fragment.hideKeyboard2();
    }
}
