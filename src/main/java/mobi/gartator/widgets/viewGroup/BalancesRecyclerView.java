package mobi.gartator.widgets.viewGroup;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list of the wallet balance cards: it snaps one card at a time and can start at any
 * position of the endless adapter.
 */
public class BalancesRecyclerView extends RecyclerView {
    public BalancesRecyclerView(Context context) {
        this(context, null);
    }

    public BalancesRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalancesRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    /** Scrolls (without animation) so that the given adapter position is the first card. */
    public void setStartPosition(int position) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }
}
