/*
 * Passes cancel, half-close, readiness, request, compression and attributes straight to the call
 * returned by delegate(), so a subclass overrides only what it changes.
 */
package unnamed;

import com.google.common.base.MoreObjects;

public abstract class ForwardingCall<ReqT, RespT>
  extends CallBase<ReqT, RespT>
{
  @Override
  public void cancel(String paramString, Throwable paramThrowable)
  {
    delegate().cancel(paramString, paramThrowable);
  }
  
  /**
   * Looked up again on each forwarded call rather than stored.
   */
  public abstract CallBase<?, ?> delegate();
  
  @Override
  public CallAttributes getAttributes()
  {
    return delegate().getAttributes();
  }
  
  @Override
  public void halfClose()
  {
    delegate().halfClose();
  }
  
  @Override
  public boolean isReady()
  {
    return delegate().isReady();
  }
  
  @Override
  public void request(int paramInt)
  {
    delegate().request(paramInt);
  }
  
  @Override
  public void setMessageCompression(boolean paramBoolean)
  {
    delegate().setMessageCompression(paramBoolean);
  }
  
  @Override
  public String toString()
  {
    // Puts the delegate's own text inside this call's text, in the form Name{delegate=...}.
    return MoreObjects.toStringHelper(this).add("delegate", delegate()).toString();
  }
}
