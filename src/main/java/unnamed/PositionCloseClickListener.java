/*
 * Shared click handler that opens the close dialog for the position bound to a clicked list row.
 * It takes the PositionViewHolder from the view's tag. Only when the row's context is a
 * FragmentHost does it build a PositionCloseDialog with the position under "position.info" and
 * show it through AppUtils. The holder's onActionHandled runs whether or not a dialog was shown.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import mobi.gartator.ui.positions.close.PositionCloseDialog;
import mobi.gartator.ui.positions.viewholder.PositionViewHolder;

public final class PositionCloseClickListener implements View.OnClickListener {

    public static final PositionCloseClickListener INSTANCE = new PositionCloseClickListener();

    @Override
    public final void onClick(View view) {
        // The clicked view must carry its PositionViewHolder as its tag: another tag type throws
        // ClassCastException, and a missing tag fails on itemView.
        PositionViewHolder viewHolder = (PositionViewHolder) view.getTag();
        final Context context = viewHolder.itemView.getContext();
        if (context instanceof FragmentHost) {
            final FragmentManager fragmentManager = ((FragmentHost) context).getSupportFragmentManager();
            final Position position = viewHolder.position;
            // Reads the shared URI holder; the value itself is not used here.
            final Uri baseUri = IntentNavigator.BASE_URI;
            final PositionCloseDialog dialog = new PositionCloseDialog();
            final Bundle args = new Bundle();
            args.putParcelable("position.info", position);
            dialog.setArguments(args);
            AppUtils.showDialogIfNotAdded(dialog, fragmentManager);
        }
        viewHolder.onActionHandled();
    }
}
