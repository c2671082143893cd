/*
 * Maybe source that reads the manager's marketList at subscribe time. It emits the list when it is
 * set and completes empty when it is null.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public final class OptionalSource implements MaybeOnSubscribe {
  public final RemoteConfigManager source;

  @Override
  public final void subscribe(MaybeEmitter emitter) {
    CacheItem marketList = this.source.marketList;
    if (marketList == null) {
      emitter.onComplete();
    } else {
      emitter.onSuccess(marketList);
    }
  }

  public OptionalSource(RemoteConfigManager source) {
    this.source = source;
  }
}
