/*
 * Holds a RemoteClient as a RemoteCall.Factory in its only field.
 */
package unnamed;

import javax.inject.Provider;

public final class ValueHolder2
  implements Provider
{
  public final RemoteCall.Factory value;
  
  public ValueHolder2(RemoteClient paramRemoteClient)
  {
    this.value = paramRemoteClient;
  }
}
