/*
 * Base for future-style gRPC stubs. The static factories build a stub through the given factory,
 * passing ClientCalls.StubType.FUTURE as a call option; the two-argument form starts from
 * CallOptions.DEFAULT.
 */
package unnamed;

import io.grpc.stub.ClientCalls;

public abstract class FutureStub<S extends FutureStub<S>> extends StubBase<S> {

    public FutureStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }

    public static <T extends StubBase<T>> T newStub(StubBase.StubFactory<T> factory, Channel channel) {
        return newStub(factory, channel, CallOptions.DEFAULT);
    }

    public static <T extends StubBase<T>> T newStub(StubBase.StubFactory<T> factory, Channel channel, CallOptions callOptions) {
        return factory.newStub(channel, callOptions.withOption(ClientCalls.b, ClientCalls.StubType.FUTURE));
    }
}
