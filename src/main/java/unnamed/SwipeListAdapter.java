package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the order lists whose rows swipe open: holds the rows, the one row whose swipe is open
 * (pending) and the list edits the screens make as orders change. T is the row holder class.
 */
public abstract class SwipeListAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<OrderInfo> items = new ArrayList<>();

    /** The screen name the swipe gestures are tracked under. */
    public String trackingKey = "";

    /** Whether a row tap opens the order (home lists). */
    public boolean shouldNavigate = false;

    /** The position whose swipe is open, or -1, and its holder. */
    public int pendingPosition = -1;
    public RecyclerView.ViewHolder pendingHolder;

    /** Whether a row has been swiped open since the swipe hint was last shown. */
    public boolean swipeConsumed = false;

    /** The rows under the name the home orders tab reads them. */
    public List<OrderInfo> getDataList() {
        return items;
    }

    public String getPageNameForEvents() {
        return trackingKey;
    }

    public void setPageNameForEvents(String pageName) {
        trackingKey = pageName;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The holder made for a new row, handed back as created. */
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, T holder) {
        return holder;
    }

    /** Base binding: a row bound anew shows its swipe closed unless it is the pending one. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position != pendingPosition && holder == pendingHolder) {
            pendingHolder = null;
        }
    }

    public boolean isPositionPending(int position) {
        return pendingPosition != -1 && pendingPosition == position;
    }

    /** A row swiped open becomes the pending one; an earlier open row closes. */
    public void onSwipeTriggered(int position, RecyclerView.ViewHolder holder) {
        closePendingSwipe();
        pendingPosition = position;
        pendingHolder = holder;
        swipeConsumed = true;
    }

    /** Closes the open row, if any, and forgets it. */
    public void clearSwipeState() {
        closePendingSwipe();
        pendingPosition = -1;
        pendingHolder = null;
    }

    private void closePendingSwipe() {
        if (pendingHolder instanceof SwipeClosable) {
            ((SwipeClosable) pendingHolder).closeSwipe();
        }
    }

    /** The row held open while its order was being handled goes back into place. */
    public void reinsertDetachedItem() {
        int position = pendingPosition;
        clearSwipeState();
        if (position >= 0 && position < items.size()) {
            notifyItemChanged(position);
        }
    }

    public void submitList(List list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItems(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void updateItem(int position, OrderInfo item) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    public void insertItem(int position, OrderInfo item) {
        items.add(position, item);
        if (pendingPosition >= position) {
            pendingPosition++;
        }
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        items.remove(position);
        if (pendingPosition == position) {
            clearSwipeState();
        } else if (pendingPosition > position) {
            pendingPosition--;
        }
        notifyItemRemoved(position);
    }

    public void removeLastItem() {
        if (!items.isEmpty()) {
            removeItem(items.size() - 1);
        }
    }

    public void clearItems() {
        clearSwipeState();
        items.clear();
        notifyDataSetChanged();
    }
}
