package unnamed;

public final class EffectsProviderFactory implements Provider2 {
   public final Provider2<ApiService2> first;
   public final Provider2<LocalService> second;
   public final Provider2<RemoteConfigManager> third;
   public final Provider2<RealtimeSocketManager> fourth;

   public EffectsProviderFactory(Provider2<ApiService2> first, Provider2<LocalService> second, Provider2<RemoteConfigManager> third, Provider2<RealtimeSocketManager> fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public Object get() {
      // Builds a new repository on every call. Each dependency is taken from its provider in
      // constructor order.
      return new AccountDataRepository(this.first.get(), this.second.get(), this.third.get(), this.fourth.get());
   }
}
