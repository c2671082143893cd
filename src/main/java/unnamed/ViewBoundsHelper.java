/*
 * Checks where child views sit relative to their parent's edges, using four positions read through
 * Callback2 and a flag mask that BoundsState tests. findView scans a range of children for a match
 * and matchesBounds tests one child. Both load the one shared BoundsState and set its flags before
 * each test, so its fields only hold the latest check.
 */
package unnamed;

import android.view.View;

public class ViewBoundsHelper {
   public final Callback2 callback;
   public BoundsState boundsState;

   public ViewBoundsHelper(Callback2 callback2) {
      this.callback = callback2;
      this.boundsState = new BoundsState();
   }

   // Walks the children from fromIndex towards toIndex: returns the first one matching
   // preferredFlags, otherwise the last one matching acceptableFlags.
   public View findView(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
      int parentStart = this.callback.getParentStart();
      int parentEnd = this.callback.getParentEnd();
      int step;
      // toIndex is exclusive: from 0 to 3 visits 0, 1, 2; from 3 to -1 visits 3, 2, 1, 0.
      if (toIndex > fromIndex) {
         step = 1;
      } else {
         step = -1;
      }

      View acceptableMatch;
      for(acceptableMatch = null; fromIndex != toIndex; fromIndex += step) {
         View child = this.callback.getChildAt(fromIndex);
         int childStart = this.callback.getChildStart(child);
         int childEnd = this.callback.getChildEnd(child);
         this.boundsState.parentStart = parentStart;
         this.boundsState.parentEnd = parentEnd;
         this.boundsState.childStart = childStart;
         this.boundsState.childEnd = childEnd;
         // A zero mask skips that test, so passing 0 for both makes the result null.
         if (preferredFlags != 0) {
            this.boundsState.flags = 0;
            this.boundsState.flags |= preferredFlags;
            if (this.boundsState.matches()) {
               return child;
            }
         }

         if (acceptableFlags != 0) {
            this.boundsState.flags = 0;
            this.boundsState.flags |= acceptableFlags;
            if (this.boundsState.matches()) {
               // Not returned yet: later matches overwrite it, and a preferred match on a later
               // child still ends the scan early.
               acceptableMatch = child;
            }
         }
      }

      return acceptableMatch;
   }

   public boolean matchesBounds(View child, int flags) {
      BoundsState state = this.boundsState;
      int parentStart = this.callback.getParentStart();
      int parentEnd = this.callback.getParentEnd();
      int childStart = this.callback.getChildStart(child);
      int childEnd = this.callback.getChildEnd(child);
      state.parentStart = parentStart;
      state.parentEnd = parentEnd;
      state.childStart = childStart;
      state.childEnd = childEnd;
      // With no flags there is nothing to test, and the result is false rather than true.
      if (flags != 0) {
         this.boundsState.flags = 0;
         this.boundsState.flags |= flags;
         return this.boundsState.matches();
      } else {
         return false;
      }
   }

   public interface Callback2 {
      View getChildAt(int index);

      int getParentStart();

      int getParentEnd();

      int getChildStart(View child);

      int getChildEnd(View child);
   }

   public static class BoundsState {
      public int parentStart;
      public int parentEnd;
      public int childStart;
      public int childEnd;
      public int flags = 0;

      // Each 4-bit group of flags holds the accepted comparison results (1 = greater, 2 = equal, 4 = less)
      // for one pair of child and parent edges.
      public boolean matches() {
         // Masks 7, 112, 1792 and 28672 select the groups for childStart against parentStart,
         // childStart against parentEnd, childEnd against parentStart and childEnd against
         // parentEnd; a group with no bits set is not tested.
         if ((this.flags & 7) != 0 && (this.flags & this.compareBounds(this.childStart, this.parentStart) << 0) == 0) {
            return false;
         } else if ((this.flags & 112) != 0 && (this.flags & this.compareBounds(this.childStart, this.parentEnd) << 4) == 0) {
            return false;
         } else if ((this.flags & 1792) != 0 && (this.flags & this.compareBounds(this.childEnd, this.parentStart) << 8) == 0) {
            return false;
         } else {
            // Example: flags 24579 (3 | 24576) asks for childStart >= parentStart and childEnd <=
            // parentEnd; parent 0..100 and child 10..50 give 1 & 3 and (4 << 12) & 24579, both
            // nonzero, so true.
            return (this.flags & 28672) == 0 || (this.flags & this.compareBounds(this.childEnd, this.parentEnd) << 12) != 0;
         }
      }

      /**
       * Returns a single bit so it can be shifted into a group and and-ed with the mask.
       */
      public int compareBounds(int value, int reference) {
         if (value > reference) {
            return 1;
         } else {
            return value == reference ? 2 : 4;
         }
      }
   }
}
