/*
 * Base for gRPC blocking stubs. Both factory methods build the stub through the given StubFactory
 * with call options marked as the BLOCKING stub type, and the two-argument form uses the default
 * options.
 */
package unnamed;

import io.grpc.stub.ClientCalls;

public abstract class BlockingStubBase<S extends BlockingStubBase<S>> extends AbstractStub<S> {
    public BlockingStubBase(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }

    public static <T extends AbstractStub<T>> T newStub(AbstractStub.StubFactory<T> stubFactory, Channel channel) {
        return newStub(stubFactory, channel, CallOptions.DEFAULT);
    }

    public static <T extends AbstractStub<T>> T newStub(AbstractStub.StubFactory<T> stubFactory, Channel channel, CallOptions callOptions) {
        return stubFactory.newStub(channel, callOptions.withOption(ClientCalls.STUB_TYPE_OPTION, ClientCalls.StubType.BLOCKING));
    }
}
