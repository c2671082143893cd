/*
 * Orders the arcs of an axis by depth-first search. The constructor groups arcs by their a.a index
 * in a counting pass, an allocation pass and a fill pass. Each visit call then places every arc
 * after walking everything reachable from its a.b index, writing sortedArcs from the last slot
 * backwards.
 */
package unnamed;

import androidx.gridlayout.widget.GridLayout;

import java.util.Arrays;

public class GridAxisSorter {
   public final GridLayout.j axis;
   public final GridLayout.i[] arcs;
   public GridLayout.i[] sortedArcs;
   public int sortIndex;
   public GridLayout.i[][] arcsByVertex;
   public int[] visitState;

   public GridAxisSorter(GridLayout.j axis, GridLayout.i[] arcs) {
      this.axis = axis;
      this.arcs = arcs;
      this.sortedArcs = new GridLayout.i[arcs.length];
      this.sortIndex = arcs.length - 1;
      int vertexCount = axis.h() + 1;
      this.arcsByVertex = new GridLayout.i[vertexCount][];
      int[] arcCounts = new int[vertexCount];

      int i;
      int src;
      for(i = 0; i < arcs.length; ++i) {
         src = arcs[i].a.a;
         ++arcCounts[src];
      }

      for(i = 0; i < vertexCount; ++i) {
         this.arcsByVertex[i] = new GridLayout.i[arcCounts[i]];
      }

      Arrays.fill(arcCounts, 0);

      for(i = 0; i < arcs.length; ++i) {
         src = arcs[i].a.a;
         this.arcsByVertex[src][arcCounts[src]++] = arcs[i];
      }

      this.visitState = new int[axis.h() + 1];
   }

   // depth-first visit: 0 = not seen, 1 = in progress, 2 = done; arcs are filled in from the end
   public void visit(int vertex) {
      // A vertex in progress or done is skipped, so each vertex's arcs are placed once and a cycle
      // does not recurse forever.
      if(this.visitState[vertex] == 0) {
         this.visitState[vertex] = 1;
         GridLayout.i[] outgoing = this.arcsByVertex[vertex];
         int outgoingCount = outgoing.length;

         for(int k = 0; k < outgoingCount; ++k) {
            GridLayout.i arc = outgoing[k];
            this.visit(arc.a.b);
            // Example: with arcs 0 to 1 and 1 to 2, visit(0) places 1 to 2 at slot 1, then 0 to 1
            // at slot 0.
            this.sortedArcs[this.sortIndex--] = arc;
         }

         this.visitState[vertex] = 2;
      }

   }
}
