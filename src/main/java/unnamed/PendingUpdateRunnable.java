/*
 * Runnable that clears the adapter's g flag and then calls its e method, in that order.
 */
package unnamed;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public class PendingUpdateRunnable implements Runnable {
    public final FragmentStateAdapter adapter;

    public PendingUpdateRunnable(FragmentStateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.g = false;
        this.adapter.e();
    }
}
