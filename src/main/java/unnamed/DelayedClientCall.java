/*
 * A client call that waits on its channel before it opens a stream. The constructor takes most
 * stream settings from the channel, and the deadline and compressor from the call options.
 * getStatusOrPend and removePending share the channel's delayed state, a pending set and a saved
 * status guarded by one lock. A call either receives the saved status or joins the set. The last
 * call to leave the set passes the saved status on. newStream opens the stream inside the Context
 * that was captured at construction.
 */
package unnamed;

import io.grpc.Context;
import io.grpc.MethodDescriptor;
import io.grpc.Status;
import io.grpc.internal.ManagedChannelImpl;

import java.util.HashSet;

public final class DelayedClientCall extends DelayedStreamBase {
    public final ManagedChannelImpl.j channel;
    public final MethodDescriptor method;
    public final CallOptions callOptions;
    public final Context context;

    public DelayedClientCall(
            ManagedChannelImpl.j channel,
            MethodDescriptor method,
            Headers headers,
            CallOptions callOptions,
            StreamListener listener,
            Context context) {
        super(
                method,
                headers,
                channel.this$0.T,
                channel.this$0.U,
                channel.this$0.V,
                callOptions.executor == null? channel.this$0.h: callOptions.executor,
                channel.this$0.f.y(),
                callOptions.getOption(CallOptionKeys.DEADLINE),
                callOptions.getOption(CallOptionKeys.COMPRESSOR),
                listener
        );
        this.channel = channel;
        this.method = method;
        this.callOptions = callOptions;
        this.context = context;
    }

    @Override
    public Status getStatusOrPend() {
        ManagedChannelImpl.w delayedState = channel.this$0.E;
        // The status check and the add happen under one lock, so the call either gets the saved
        // status or is recorded as pending; null means it was recorded.
        synchronized (delayedState.a) {
            Status existingPendingStatus = delayedState.c;
            if (existingPendingStatus != null) {
                return existingPendingStatus;
            }
            delayedState.b.add(this);
            return null;
        }
    }

    @Override
    public PickerHolder newStream(CallTracing.ClientCallInfo args, Headers headers) {
        // The call info is added to the options once, and the same options are used both to pick
        // the stream creator and to start the stream.
        CallOptions callOptions = this.callOptions.withCallInfo(args);
        PendingStreamCreator sub = channel.a(new StreamArgs(method, headers,  callOptions));

        // startStream runs with the captured context attached; finally restores the previous
        // context even when startStream throws.
        Context origContext = context.attach();
        try {
            return sub.startStream(method, headers, callOptions);
        } finally {
            context.detach(origContext);
        }
    }

    @Override
    public void removePending() {
        ManagedChannelImpl.w state = channel.this$0.E;

        Status savedStatus = null;
        synchronized (state.a) {
            state.b.remove(this);
            // Only when the set becomes empty is the saved status read and the set replaced by a
            // new one; the status is handed on after the lock is released.
            if (state.b.isEmpty()) {
                savedStatus = state.c;
                state.b = new HashSet<>();
            }
        }
        if (savedStatus != null) {
            state.this$0.D.e(savedStatus);
        }
    }
}
