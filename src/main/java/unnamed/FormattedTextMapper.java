/*
 * Rx function that turns a search text into an observable of market results for the dashboard
 * presenter. It uses a shared text buffer as the current query.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.Objects;

public final class FormattedTextMapper implements Function {
   public final DashboardPresenter parent;
   public final StringBuilder buffer;
   public final int precision;

   public FormattedTextMapper(DashboardPresenter parent, StringBuilder buffer, int precision) {
      this.parent = parent;
      this.buffer = buffer;
      this.precision = precision;
   }

   @Override
   public final Object apply(Object value) {
      BaseInteractor presenter = this.parent;
      StringBuilder buffer = this.buffer;
      int precision = this.precision;
      String text = (String)value;
      Objects.requireNonNull(presenter);
      // Non-empty text replaces the buffer's whole contents. Null or empty text keeps the previous
      // query, so the last search runs again.
      if (FormatUtils.isNullOrEmpty(text) ^ true) {
         buffer.replace(0, buffer.length(), text);
      }

      AccountDataRepository repository = (DashboardRepository) presenter.dataManager;
      String query = buffer.toString();
      // Fetches markets from the repository and maps them through MarketQueryMapper with the query
      // and precision. The Maybe result is turned into an observable.
      return repository.fetchMarkets().flatMapMaybe(new MarketQueryMapper(repository, query, precision, true)).toObservable();
   }
}
