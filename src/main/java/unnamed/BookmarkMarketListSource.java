/*
 * Maybe source that reads the JSON stored under "bookmark_market_list" in secure preferences and
 * parses it with Gson into a list of bookmarks.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import io.reactivex.internal.operators.maybe.MaybeCreate;

import java.util.List;

public final class BookmarkMarketListSource implements MaybeOnSubscribe {
  public final AppComponent settings;

  @Override public final void subscribe(MaybeEmitter emitter) {
    AppComponent settings = this.settings;
    String json = settings.store.securePrefs.getString("bookmark_market_list", "");
    List list = settings.gson.fromJson(json, new BookmarkListType(settings).getType());
    // A null parse result ends the Maybe empty instead of emitting null, which RxJava does not
    // allow.
    if (list == null) {
      emitter.onComplete();
    } else {
      emitter.onSuccess(list);
    }
  }

  public BookmarkMarketListSource(AppComponent settings) {
    this.settings = settings;
  }
}
