/*
 * Widget that groups child widgets and adds nothing to the solver itself. updateSolverGroup
 * registers all children with the root state before it updates any of them.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ConstraintWidgetGroup extends ConstraintWidget implements SolverElement {
    /**
     * Only the first childCount slots are used, and the array starts with room for four.
     */
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    @Override
    public void addToSolver(SolverSystem solverSystem) {
    }

    public void updateSolverGroup(ArrayList<SolverState> solverSystemList, int type, SolverState rootState) {
        for (int i = 0; i < childCount; i++) {
            rootState.addWidget(children[i]);
        }
        // This second pass updates each child only after every child has been registered in the
        // root state.
        for (int i = 0; i < childCount; i++) {
            WidgetSolver.updateSolverWidget(children[i], type, solverSystemList,rootState);
        }
    }
}
