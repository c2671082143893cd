/*
 * Injection provider that builds a new AccountDataRepository on every get. It pulls the network,
 * local, remote config and realtime socket services from their providers in that order.
 */
package unnamed;

import javax.inject.Provider;

public final class EffectsProviderFactory implements Provider {
   public final Provider<NetworkService> first;
   public final Provider<LocalService> second;
   public final Provider<RemoteConfigManager> third;
   public final Provider<RealtimeSocketManager> fourth;

   public EffectsProviderFactory(Provider<NetworkService> first, Provider<LocalService> second, Provider<RemoteConfigManager> third, Provider<RealtimeSocketManager> fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public Object get() {
      return new AccountDataRepository(this.first.get(), this.second.get(), this.third.get(), this.fourth.get());
   }
}
