/*
 * Routes a click to one of four actions on an earn-deposit activity, chosen by the integer kind
 * fixed at construction: kinds 0 and 1 both close the activity, 2 opens quick exchange and 3 opens
 * deposit account selection.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.earn.deposit.EarnDepositActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to EarnDepositActivity on each click, so a target of any other type fails with
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((EarnDepositActivity) this.target).finish();
                return;
            case 1:
                ((EarnDepositActivity) this.target).finish();
                return;
            case 2:
                IntentNavigator.openQuickExchange((EarnDepositActivity) this.target, null);
                return;
            case 3:
                IntentNavigator.openDepositAccountSelect((EarnDepositActivity) this.target);
                return;
            default:
                // Unknown kind
                throw null;
        }
    }

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
