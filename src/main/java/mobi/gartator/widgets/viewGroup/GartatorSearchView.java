/*
 * A SearchView that sets its query hint from styled attributes and switches its icon, background,
 * focus and keyboard between a focused and an unfocused look. The constructor caches the
 * SearchView's own text field and magnifier icon, draws the unfocused look, and passes this view
 * to separate query-text, focus-change and icon-click listener objects. The focus flag
 * searchFocused is set to false here; setFocusedState only draws the state and never updates the
 * flag itself.
 */
package mobi.gartator.widgets.viewGroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.gartator.liquid.R;

import unnamed.QueryTextListener;
import unnamed.SearchFocusListener;
import unnamed.SearchIconClickListener;
import unnamed.ThemeAttrs;

public class GartatorSearchView extends SearchView {
    public SearchView.SearchAutoComplete searchTextView;
    public OnSearchViewListener searchListener;
    public boolean searchFocused;
    public ImageView searchIcon;

    public GartatorSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These are the inner views of the appcompat SearchView layout, found by their ids.
        searchTextView = (SearchView.SearchAutoComplete) findViewById(R.id.search_src_text);
        searchIcon = (ImageView) findViewById(R.id.search_mag_icon);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.gartatorSearchView, 0, 0);
        // The finally block recycles the array even when getString throws.
        try {
            // Index 11 is a position within ThemeAttrs.gartatorSearchView. A value of 0 means no
            // hint is set.
            int searchHintRes = typedArray.getResourceId(11, 0);
            if (searchHintRes != 0) {
                setQueryHint(getContext().getString(searchHintRes));
            }
        } finally {
            typedArray.recycle();
        }
        searchFocused = false;
        setFocusedState(searchFocused);
        setOnQueryTextListener(new QueryTextListener(this));

        setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
        searchIcon.setOnClickListener(new SearchIconClickListener(this));
    }

    public View getInputTextView() {
        return searchTextView;
    }

    public void setOnSearchViewListener(OnSearchViewListener listener) {
        this.searchListener = listener;
    }

    /**
     * set the search itemView focused state
     *
     * @param focused true if when the searchView is focused
     */
    public void setFocusedState(boolean focused) {
        // The focused branch focuses both this view and its text field, then asks the input method
        // to show the keyboard for the field.
        if (focused) {
            searchIcon.setImageResource(R.drawable.ic_back_search);
            setBackgroundResource(R.drawable.bg_search_view_selected);

            requestFocus();
            View inputView = searchTextView;
            InputMethodManager imm = (InputMethodManager) inputView.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputView.requestFocus();
            if (imm != null) {
                imm.showSoftInput(inputView, 0);
            }
            return;
        }
        searchIcon.setImageResource(R.drawable.ic_search);
        setBackgroundResource(R.drawable.bg_search_view_unselected);

        // The second argument false clears the query without submitting it.
        setQuery("", false);
        clearFocus();
    }

    /**
     * Minimized (the list under it at its top) the view lies flat; otherwise it is raised above
     * the content scrolled beneath it.
     */
    public void setMinimizeState(boolean minimized) {
        // Converts 4 dp to pixels; for example, density 2.0 gives 8 px of elevation.
        setElevation(minimized ? 0f : 4f * getResources().getDisplayMetrics().density);
    }

    public interface OnSearchViewListener {
        /**
         * Forwards to onFocusedChanged, so an implementation may override either method;
         * overriding this one bypasses the other.
         */
        default void onSearchFocusChanged(boolean hasFocus) { onFocusedChanged(hasFocus); }

        /** The focus change, under the name the selection dialogs take it by. */
        default void onFocusedChanged(boolean hasFocus) {
        }

        /**
         * The only abstract method, so every implementation must handle text changes.
         */
        void onQueryTextChanged(String newText);

        default void onSearchVisibilityChanged(boolean show) {
        }

        /** A submitted query (the keyboard's search key). */
        default void onQueryTextSubmit(String query) {
        }
    }
}
