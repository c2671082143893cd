/*
 * Base RecyclerView adapter that keeps its rows in one list of untyped items. It can add a footer
 * row, marked by the string "loadmore" and reported as view type -1. Subclasses give data view
 * types through getDataViewType and pass their own holders through createViewHolder, which swaps
 * in the footer holder for type -1. Each change to items is followed by the matching notify call
 * so the RecyclerView stays in step with the list. One removed item can be held back by detachItem
 * and put back by reinsertDetachedItem.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public ArrayList<Object> items;
    public ArrayList<Object> backupItems;

    public String title;

    public LoadMoreAdapter() {
        this.items = new ArrayList<>();
    }

    public void appendItems(List<?> list) {
        if (this.items == null || list == null)
            return;
        this.items.addAll(list);
        // The announced range starts at the old size. With 5 items and 3 appended, the size
        // becomes 8 and rows 5 to 7 are reported.
        this.notifyItemRangeInserted(this.items.size() - list.size(), list.size());
    }

    public void insertItem(int position, Object item) {
        // position may equal the size, which appends at the end.
        if (this.items == null || position > this.items.size())
            return;
        this.items.add(position, item);
        this.notifyItemInserted(position);
    }

    public void addLoadMore() {
        if (this.items == null)
            return;
        // The footer goes after every row already in the list.
        this.items.add("loadmore");
        this.notifyItemInserted(this.items.size() - 1);
    }

    public void clearItems() {
        if (this.items == null)
            return;
        this.items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items are compared with equals, so a data item equal to the marker string would also
        // show as the footer.
        if (this.items.get(position).equals("loadmore")) {
            return -1;
        } else {
            return this.getDataViewType(position);
        }
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public boolean isValidPosition(int position) {
        return this.items != null && position >= 0 && position < this.items.size();
    }

    /**
     * For any other view type the holder passed in is returned as it is, so subclasses create
     * their holder before calling this.
     */
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, RecyclerView.ViewHolder holder) {
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_loadmore_item,
                parent,
                false
            );
            holder = new LoadMoreViewHolder(view);
        }

        return holder;
    }

    public void removeItem(int position) {
        if (isValidPosition(position)) {
            this.items.remove(position);
            this.notifyItemRemoved(position);
        }
    }

    public int removedIndex;
    public Object removedItem;

    /**
     * Only the latest detached item and its index are kept, and a second detach overwrites them.
     */
    public void detachItem(int position) {
        if (isValidPosition(position)) {
            this.removedIndex = position;
            this.removedItem = this.items.get(position);
            this.items.remove(position);
            this.notifyItemRemoved(position);
        }
    }

    public void removeLastItem() {
        // The list must not be empty here. removeLoadMore checks that before it calls this.
        int lastPosition = this.items.size() - 1;
        this.items.remove(lastPosition);
        this.notifyItemRemoved(lastPosition);
    }

    public void removeLoadMore() {
        if (!this.items.isEmpty() && this.getItem(this.getItemCount() - 1).equals("loadmore")) {
            this.removeLastItem();
        }
    }

    public void refreshFirstItem() {
        if (this.items != null && this.items.size() > 0) {
            // Setting the first item to itself triggers notifyItemChanged, so row 0 is bound again
            // without any change to the data.
            this.updateItem(0, this.items.get(0));
        }
    }

    public int getDataViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Only footer rows are handled here, and subclasses bind the data rows.
        if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder)holder).progressBar.setIndeterminate(true);
        }
    }

    public void updateItem(int position, Object item) {
        // Null items and out-of-range positions are ignored.
        if (item == null) return;
        if (this.isValidPosition(position)) {
            this.items.set(position, item);
            this.notifyItemChanged(position);
        }
    }

    public void reinsertDetachedItem() {
        if (this.removedItem != null) {
            // The index is the one recorded at detach time, so rows added or removed since then
            // shift where the item lands.
            this.items.add(this.removedIndex, this.removedItem);
            this.notifyItemInserted(this.removedIndex);
        }
    }

    public void replaceItems(List<?> newItems) {
        if (this.items == null || newItems == null) {
            return;
        }
        // The whole list is swapped, so notifyDataSetChanged is used instead of per-row notices.
        this.items.clear();
        this.items.addAll(newItems);
        this.notifyDataSetChanged();
    }

}
