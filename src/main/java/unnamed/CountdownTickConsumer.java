/*
 * Rx consumer for countdown ticks that checks each tick against the SessionManager's expiry. An
 * expired session makes the fragment call subscribeUpdates; otherwise the stored last-active time
 * is reset to zero.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class CountdownTickConsumer implements Consumer {

    public final BaseFragment owner;

    @Override
    public final void accept(Object object) {
        BaseFragment baseFragment = this.owner;
        Long tick = (Long) object;
        UserSession session = baseFragment.sessionManager;

        long l = tick;
        // The UserSession field is cast to SessionManager, so any other implementation would throw
        // ClassCastException here.
        if (((SessionManager) session).isSessionExpired(l)) {
            baseFragment.subscribeUpdates();
        } else {
            ((SessionManager) baseFragment.sessionManager).session.store.setLastActiveTime(0L);
        }
    }

    public CountdownTickConsumer(BaseFragment baseFragment) {
        this.owner = baseFragment;
    }
}
