/*
 * Base fragment requiring loadData; notifyRefresh forwards to refreshListener and does nothing
 * while that field is null.
 */
package mobi.gartator.ui.base;

import unnamed.BaseFragment;

public abstract class BaseRefreshFragment extends BaseFragment {
    public OnRefreshListener refreshListener;

    public abstract void loadData();

    public void notifyRefresh() {
        if (this.refreshListener != null) {
            this.refreshListener.onRefresh();
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
