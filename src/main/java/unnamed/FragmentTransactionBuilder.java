/*
 * Wraps one FragmentTransaction: set the four animation fields, call replace, optionally call
 * addToBackStack, then call commit.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A fragment transaction whose animations are set as fields before the fragment is placed.
 */
public class FragmentTransactionBuilder {
    public final FragmentTransaction transaction;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;

    public FragmentTransactionBuilder(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    public FragmentTransactionBuilder replace(int containerViewId, Fragment fragment, String tag) {
        // Animations are applied at replace time, so fields set afterwards don't affect this
        // fragment. Unset fields stay 0, which means no animation.
        transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransactionBuilder addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int commit() {
        // Returns the back stack entry id, or a negative number when the transaction wasn't added
        // to the back stack.
        return transaction.commit();
    }
}
