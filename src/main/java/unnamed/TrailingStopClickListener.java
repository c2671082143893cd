package unnamed;

import android.view.View;

import mobi.gartator.ui.orderentry.orderform.trailingstop.TrailingStopOrderFragment;

public final class TrailingStopClickListener implements View.OnClickListener {
    
    public final TrailingStopOrderFragment fragment;
    
    public TrailingStopClickListener(TrailingStopOrderFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        // Every click is delegated to presenter1, and the clicked view is not inspected.
        fragment.presenter1.handleClick();
    }
}
