/*
 * Wraps a Channel in a chain of ClientInterceptors. Each InterceptedChannel passes its interceptor
 * the next inner channel on newCall and reports the delegate's authority unchanged. intercept
 * wraps in list order, so the last interceptor in the list is outermost and sees each new call
 * first.
 */
package unnamed;

import com.google.common.base.Preconditions;

import io.grpc.MethodDescriptor;

import java.util.Arrays;
import java.util.List;

public class ChannelInterceptors {
    public static Channel intercept(
            Channel channel, List<? extends ClientInterceptor> interceptors) {
        // Only the channel is checked here; a null interceptor is rejected by the
        // InterceptedChannel constructor.
        Preconditions.checkNotNull(channel, "channel");
        for (ClientInterceptor interceptor : interceptors) {
            // Example: for [A, B] the result is B(A(channel)); newCall reaches B's interceptCall
            // with the A-wrapped channel as its next channel.
            channel = new InterceptedChannel(channel, interceptor);
        }
        return channel;
    }

    public static Channel interceptAll(
            Channel channel, ClientInterceptor... interceptors) {
        return intercept(channel, Arrays.asList(interceptors));
    }


    public static class InterceptedChannel extends Channel {
        public final Channel delegate;
        public final ClientInterceptor interceptor;

        public InterceptedChannel(Channel delegate, ClientInterceptor interceptor) {
            this.delegate = delegate;
            this.interceptor = Preconditions.checkNotNull(interceptor, "interceptor");
        }

        @Override
        public String authority() {
            return delegate.authority();
        }

        @Override
        public <RequestT, ResponseT> CallBase<RequestT, ResponseT> newCall(
                MethodDescriptor<RequestT, ResponseT> methodDescriptor, CallOptions callOptions) {
            // The interceptor decides whether and how to call delegate.newCall, so it can alter
            // the options or replace the call.
            return interceptor.interceptCall(methodDescriptor, callOptions, delegate);
        }
    }

    static {
        new CallBase<Object, Object>() {
            @Override
            public void start(Listener<Object> responseListener, Metadata headers) {
            }

            @Override
            public void request(int numMessages) {
            }

            @Override
            public void cancel(String message, Throwable cause) {
            }

            @Override
            public void halfClose() {
            }

            @Override
            public void sendMessage(Object message) {
            }

            @Override
            public boolean isReady() {
                return false;
            }
        };
    }
}
