/*
 * Lifecycle observer interface with six callbacks, each given the LifecycleOwner concerned, named
 * for order stages from opened through filled, cancelled, rejected, expired and updated.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface TradeEventListener extends LifecycleObserver {
    public abstract void onOrderOpened(LifecycleOwner owner);

    public abstract void onOrderFilled(LifecycleOwner owner);

    public abstract void onOrderCancelled(LifecycleOwner owner);

    public abstract void onOrderRejected(LifecycleOwner owner);

    public abstract void onOrderExpired(LifecycleOwner owner);

    public abstract void onOrderUpdated(LifecycleOwner owner);
}
