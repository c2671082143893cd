/*
 * Fluent builder for a DataPage: each setter writes one field of a wrapped DataPage.Builder and
 * returns itself, and build() hands that builder to DataPage.
 */
package unnamed;

import android.content.Context;

/**
 * Builds the DataPage of an orders request step by step.
 */
public final class OrderDataPage {

    private OrderDataPage() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Holds every value set so far; build() passes this same object, so a reused Builder
         * carries earlier values into the next page.
         */
        private final DataPage.Builder page = new DataPage.Builder();

        public Builder context(Context context) {
            page.context = context;
            return this;
        }

        public Builder status(String status) {
            page.status = status;
            return this;
        }

        public Builder limit(int limit) {
            page.limit = limit;
            return this;
        }

        public Builder page(int pageNumber) {
            page.page = pageNumber;
            return this;
        }

        public DataPage build() {
            return new DataPage(page);
        }
    }
}
