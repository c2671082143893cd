/*
 * Animator callback for ZeroDurationItemAnimator change animations. When the animation ends, it
 * resets the item view, reports the change as finished, drops the holder from the running changes
 * and lets the owner check whether all work is done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class RecyclerAnimationListener extends AnimatorListenerAdapter {
   public final ZeroDurationItemAnimator.ChangeRecord holder;
   public final View itemView;
   public final ViewPropertyAnimator animator;
   public final ZeroDurationItemAnimator owner;

   public RecyclerAnimationListener(ZeroDurationItemAnimator owner, ZeroDurationItemAnimator.ChangeRecord holder, ViewPropertyAnimator animator, View itemView) {
      this.owner = owner;
      this.holder = holder;
      this.animator = animator;
      this.itemView = itemView;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      // Removing the listener stops later runs of this ViewPropertyAnimator from calling this
      // cleanup again.
      this.animator.setListener(null);
      // Alpha and translation go back to their rest values, so a reused view shows no leftover
      // fade or offset.
      this.itemView.setAlpha(1.0F);
      this.itemView.setTranslationX(0.0F);
      this.itemView.setTranslationY(0.0F);
      this.owner.onChangeFinished(this.holder.viewHolder);
      // Removed before finishIfDone so that check no longer counts this holder as running.
      this.owner.runningChanges.remove(this.holder.viewHolder);
      this.owner.finishIfDone();
   }

   @Override
   public void onAnimationStart(Animator animation) {
      ZeroDurationItemAnimator owner = this.owner;
      RecyclerView.d0 viewHolder = this.holder.viewHolder;
      Objects.requireNonNull(owner);
   }
}
