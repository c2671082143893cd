/*
 * Shows one margin account in a RecyclerView row through its MarginSnapshotView. bind gives the
 * view its container and listener before it hands over the account, so both are in place when the
 * data is drawn. updateSnapshot passes only new account data and keeps the container and listener
 * from the last bind.
 */
package mobi.gartator.ui.home.marginsnapshot;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import mobi.gartator.widgets.viewGroup.MarginSnapshotView;

import unnamed.Account;

/**
 * One margin account snapshot (P&L, coverage, margin used) on the home screen.
 */
public class MarginSnapshotViewHolder extends RecyclerView.ViewHolder {

    public MarginSnapshotView pnlSnapshotView;

    public MarginSnapshotViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Account account, ViewGroup containerView, boolean expanded,
                     MarginSnapshotView.OnMarginSnapshotListener listener) {
        pnlSnapshotView.setContainerView(containerView);
        pnlSnapshotView.setOnMarginSnapshotListener(listener);
        pnlSnapshotView.updateData(account);
    }

    public void updateSnapshot(Account account) {
        pnlSnapshotView.updateData(account);
    }
}
