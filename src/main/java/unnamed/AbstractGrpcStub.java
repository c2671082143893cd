/*
 * Base for asynchronous gRPC stubs. Both static factories hand the channel to a StubFactory, first
 * adding the ClientCalls.StubType.ASYNC option to the call options, so every stub built here is
 * marked asynchronous.
 */
package unnamed;

import io.grpc.stub.ClientCalls;

public abstract class AbstractGrpcStub<S extends AbstractGrpcStub<S>> extends StubBase<S> {

    public AbstractGrpcStub(StubChannel channel, StubCallOptions callOptions) {
        super(channel, callOptions);
    }

    public static <T extends StubBase<T>> T newStub(StubBase.StubFactory<T> factory, StubChannel channel) {
        // With no options given, StubCallOptions.DEFAULT is the starting point.
        return newStub(factory, channel, StubCallOptions.DEFAULT);
    }

    public static <T extends StubBase<T>> T newStub(
            StubBase.StubFactory<T> factory, StubChannel channel, StubCallOptions callOptions) {
        return factory.newStub(channel,
                callOptions.withOption(ClientCalls.b, ClientCalls.StubType.ASYNC));
    }

}
