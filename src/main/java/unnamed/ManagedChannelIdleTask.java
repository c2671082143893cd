/*
 * Runnable that, when run, passes ManagedChannelImpl.g0 to the e method of the e field of the
 * handle given at construction.
 */
package unnamed;

import io.grpc.internal.ManagedChannelImpl;

public final class ManagedChannelIdleTask implements Runnable {

    public final ManagedChannelImpl.v channelHandle;

    public ManagedChannelIdleTask(ManagedChannelImpl.v channel) {
        this.channelHandle = channel;
    }

    @Override
    public void run() {
        channelHandle.e.e(ManagedChannelImpl.g0);
    }
}
