/*
 * Follows the remove animation of one RecyclerView item for ZeroDurationItemAnimator: at the end
 * it detaches itself, reports the removal finished, drops the holder from the pending removals and
 * lets the animator check whether all its work is done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class RemoveAnimatorListener extends AnimatorListenerAdapter {

    public final ZeroDurationItemAnimator adapter;
    public final RecyclerView.ViewHolder holder;
    public final View itemView;
    public final ViewPropertyAnimator animator;

    public RemoveAnimatorListener(ZeroDurationItemAnimator adapter, RecyclerView.ViewHolder holder, View itemView, ViewPropertyAnimator animator) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemView = itemView;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Objects.requireNonNull(adapter);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clearing the listener first stops this instance from firing again if the animator is
        // reused.
        this.animator.setListener(null);
        adapter.dispatchRemoveFinished(holder);
        adapter.pendingRemovals.remove(holder);
        adapter.dispatchFinishedIfDone();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancelled removal restores the item view to full opacity.
        itemView.setAlpha(1);
    }
}
