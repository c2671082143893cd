/*
 * A RecyclerView that asks a NextPageProvider for another page as the user scrolls near the end of
 * a linear list. Setting a LinearLayoutManager installs a scroll listener, which calls
 * checkLoadMore unless scrollLoadPaused is set. A request is made only when the loading flag is
 * clear, and the flag is then set until something outside this class clears it.
 */
package mobi.gartator.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.NextPageProvider;

public class LoadMoreRecyclerView extends RecyclerView {

    public int lastVisibleItem;
    public int itemCount;
    public NextPageProvider nextPageProvider;
    /**
     * Set to true here when a page is requested and never cleared in this class, so no further
     * request is made until it is reset elsewhere.
     */
    public boolean loading;
    /**
     * Blocks only the scroll-driven checks. A direct call to checkLoadMore still runs.
     */
    public boolean scrollLoadPaused;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void checkLoadMore() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            itemCount = manager.getItemCount();
            lastVisibleItem = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
            // ask for the next page once the last visible item is within 10 items of the end
            if (!loading && itemCount <= ((lastVisibleItem + 10)) && itemCount > 10) {
                if (nextPageProvider != null && nextPageProvider.hasMorePages()) {
                    loading = true;
                    nextPageProvider.loadNextPage();
                }
            }
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        // Each call with a linear manager adds another scroll listener, and other layout managers
        // get none.
        if (layoutManager instanceof LinearLayoutManager) {
            addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dX, int dY) {
                    super.onScrolled(recyclerView, dX, dY);
                    if (!scrollLoadPaused) {
                        checkLoadMore();
                    }
                }
            });
        }
    }

    public void setNextPageProvider(NextPageProvider nextPageProvider) {
        this.nextPageProvider = nextPageProvider;
    }

}
