/*
 * Backs a RecyclerView of positions with one item list, each entry bound as a Position into a
 * PositionViewHolder inflated from item_position. Every mutator writes that list and sends the
 * matching RecyclerView notification; those that change the row count also call changed(), which
 * reaches the listener only when it is a PositionsAdapterListener. Binding also dims the closing
 * row, plays the swipe hint once on the first row and asks for the next page when the last row
 * binds.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.positions.PositionsFragment;
import mobi.gartator.ui.positions.viewholder.PositionViewHolder;
import mobi.gartator.widgets.viewGroup.SwipeView;

/**
 * The rows of a positions list: pair, side, quantity, open price and P&L of each position. A tap
 * opens the position's detail; swiping reveals close and claim.
 */
public class PositionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * Rows in display order; onBindViewHolder casts each entry to Position, so any other type
     * stored here throws ClassCastException on bind.
     */
    public final List<Object> items = new ArrayList<>();
    public String screenName;
    public String title;
    public String filterText;
    public boolean actionsEnabled;
    public boolean canMargin;
    public boolean realTimeUpdate;
    public boolean loadMoreEnabled;
    /** Asked for the next page when the last row binds, while loadMoreEnabled. */
    public NextPageProvider onLoadMoreListener;
    public boolean claimConfirmEnabled = true;
    public PositionsFragment.PositionsCallback listener;
    public ClaimListener claimListener;
    public boolean swipeHintEnabled;
    public boolean swipeHintShown;
    public SwipeView.DismissListener dismissListener;
    /**
     * The id of the position whose close was just sent; its row shows it as closing.
     */
    public String closingId;

    public interface ClaimListener {
        void onClaimPosition(String id, int position);
    }

    public PositionsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_position, parent, false);
        return new PositionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        PositionViewHolder viewHolder = (PositionViewHolder) holder;
        Position position = (Position) items.get(index);
        viewHolder.updatePosition(position);
        // Matched by id rather than by object, so the dimmed state survives when the row's
        // Position is replaced by a newer copy; a null id never matches.
        viewHolder.itemView.setAlpha(position.id != null && position.id.equals(closingId) ? 0.5f : 1f);
        viewHolder.itemView.setOnClickListener(v -> viewHolder.showPositionDetail(position));
        // Claim is offered only when actions are on and the position is neither infinity nor
        // perpetual; otherwise the button is removed from the layout.
        viewHolder.swipeBackLeftClaimBtn.setVisibility(actionsEnabled && !position.isInfinity() && !position.isPerpetual()
                ? View.VISIBLE : View.GONE);
        viewHolder.swipeBackLeftClaimBtn.setOnClickListener(v -> {
            if (claimListener != null) {
                // getAdapterPosition is read at click time, not the bound index, because rows
                // inserted or removed after binding shift this row.
                claimListener.onClaimPosition(position.id, viewHolder.getAdapterPosition());
            }
        });
        viewHolder.swipeBackLeftCloseBtn.setOnClickListener(v -> viewHolder.showPositionDetail(position));
        // The flag is set before showTutorial, so a rebind of the first row while the hint plays
        // does not start it again.
        if (index == 0 && swipeHintEnabled && !swipeHintShown) {
            swipeHintShown = true;
            viewHolder.swipeLayout.showTutorial(viewHolder.itemView, true, dismissListener);
        }
        // With 20 items, binding index 19 calls loadNextPage while hasMorePages holds; a later
        // rebind of that row can ask again.
        if (loadMoreEnabled && onLoadMoreListener != null && index == items.size() - 1 && onLoadMoreListener.hasMorePages()) {
            onLoadMoreListener.loadNextPage();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Puts back the row that was being closed: it shows as a normal row again. */
    public void reinsertDetachedItem() {
        // Clearing closingId and redrawing every row returns the dimmed row to full opacity.
        closingId = null;
        notifyDataSetChanged();
    }

    public Object getItem(int index) {
        return items.get(index);
    }

    /**
     * A null list leaves the adapter empty instead of failing.
     */
    public void setItems(List<? extends Object> positions) {
        items.clear();
        if (positions != null) {
            items.addAll(positions);
        }
        notifyDataSetChanged();
        changed();
    }

    public void replaceItems(List<? extends Object> positions) {
        setItems(positions);
    }

    public void setPositions(List<? extends Object> positions) {
        setItems(positions);
    }

    /**
     * New rows go after the existing ones: with 5 items and 3 appended, rows 5 to 7 are announced
     * as inserted. changed() runs even when the list is null.
     */
    public void appendItems(List<? extends Object> positions) {
        if (positions != null) {
            int start = items.size();
            items.addAll(positions);
            notifyItemRangeInserted(start, positions.size());
        }
        changed();
    }

    public void addPositions(List<? extends Object> positions) {
        appendItems(positions);
    }

    public void setItem(int index, Object position) {
        items.set(index, position);
        notifyItemChanged(index);
    }

    public void updateItem(int index, Object position) {
        setItem(index, position);
    }

    public void insertItem(int index, Object position) {
        items.add(index, position);
        notifyItemInserted(index);
        changed();
    }

    public void addItem(int index, Object position) {
        insertItem(index, position);
    }

    /**
     * An out-of-range index is ignored, so removeLastItem on an empty list (index -1) does
     * nothing.
     */
    public void removeItem(int index) {
        if (index >= 0 && index < items.size()) {
            items.remove(index);
            notifyItemRemoved(index);
            changed();
        }
    }

    public void removeLastItem() {
        removeItem(items.size() - 1);
    }

    /**
     * Sends no notification; callers other than clear must notify the RecyclerView themselves.
     */
    public void clearItems() {
        items.clear();
        closingId = null;
    }

    public void clear() {
        clearItems();
        notifyDataSetChanged();
        changed();
    }

    public void clearData() {
        clear();
    }

    public void clearPositions() {
        clear();
    }

    public void resetItems() {
        clear();
    }

    public void reset() {
        clear();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    public void reload() {
        closingId = null;
        notifyDataSetChanged();
    }

    /**
     * Only one row is marked at a time, so a new id replaces the previous one. Every row is
     * rebound so both the old and the new row redraw.
     */
    public void markClosing(String positionId) {
        closingId = positionId;
        notifyDataSetChanged();
    }

    public void setFilterText(String text) {
        filterText = text;
    }

    /**
     * Redraws the first row, which then plays its swipe hint when armed.
     */
    public void update() {
        if (getItemCount() > 0) {
            notifyItemChanged(0);
        }
    }

    private void changed() {
        if (listener instanceof PositionsAdapterListener) {
            ((PositionsAdapterListener) listener).onItemCountChanged();
        }
    }
}
