/*
 * Scroll listener that hides the soft keyboard whenever a RecyclerView's scroll state changes, for
 * either a SelectAccountFragment or a plain Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import mobi.gartator.ui.deposit.SelectAccountFragment;

public class SelectAccountScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Exactly one of fragment and activity is non-null; the constructor used decides which branch
     * onScrollStateChanged takes.
     */
    public final SelectAccountFragment fragment;
    public final Activity activity;

    public SelectAccountScrollListener(SelectAccountFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    /** The currency picker activity (selectaccount.manager) scrolls the same way. */
    public SelectAccountScrollListener(Activity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The fragment branch delegates to its own hideKeyboard2; otherwise the activity's focused
        // view supplies the window token.
        if (this.fragment != null) {
            this.fragment.hideKeyboard2();
        } else {
            View focus = activity.getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With nothing focused there is no token to pass, so the hide call is skipped.
            if (focus != null && imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
