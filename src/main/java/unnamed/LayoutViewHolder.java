/*
 * RecyclerView holder that wraps a FrameLayout as its item view; VIEW_TYPE is the constant 0.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LayoutViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public LayoutViewHolder(FrameLayout layout) {
        super(layout);
    }
}
