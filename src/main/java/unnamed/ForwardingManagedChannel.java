/*
 * Channel that passes each of its channel operations to the wrapped delegate. These are new calls,
 * the authority, state queries, state-change callbacks, waits for termination, and the j and m
 * methods. The class is abstract, so subclasses can override single methods and inherit the
 * forwarding for the rest.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import io.grpc.ConnectivityState;
import io.grpc.MethodDescriptor;

import java.util.concurrent.TimeUnit;

/**
 * Implement {@link ManagedChannel#newCall} and
 * {@link ManagedChannel#authority} in terms of
 * another channel.
 */
public abstract class ForwardingManagedChannel extends ManagedChannel {
  /**
   * The wrapped channel, set once in the constructor.
   */
  public final ManagedChannel delegate;

  public ForwardingManagedChannel(ManagedChannel delegate) {
    this.delegate = delegate;
  }

  @Override
  public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    return delegate.awaitTermination(timeout, unit);
  }

  @Override
  public <RequestT, ResponseT> CallBase<RequestT, ResponseT> newCall(
      MethodDescriptor<RequestT, ResponseT> methodDescriptor, CallOptions callOptions) {
    return delegate.newCall(methodDescriptor, callOptions);
  }

  @Override
  public String authority() {
    return delegate.authority();
  }

  @Override
  public ConnectivityState getState(boolean requestConnection) {
    return delegate.getState(requestConnection);
  }

  @Override
  public void notifyWhenStateChanged(ConnectivityState source, Runnable callback) {
    delegate.notifyWhenStateChanged(source, callback);
  }

  @Override
  public void j() {
    delegate.j();
  }

  @Override
  public void m() {
    delegate.m();
  }

  @Override
  public String toString() {
    // The string form names only the delegate, as ClassName{delegate=...}.
    return MoreObjects.toStringHelper(this).add("delegate", delegate).toString();
  }
}
