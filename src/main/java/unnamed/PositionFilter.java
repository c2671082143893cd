package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.gartator.liquid.R;

public class PositionFilter {

    public String filterName;
    public String filterKey;
    public int type;
    public int count;
    public Context context;
    public String label;

    public String description;

    /** Paging and query settings of the position lists. */
    public String fundingCurrency;
    /** The funding currency under the name the position history reads and changes. */
    public String currency;
    public String status;
    public String keyword;
    public String currencyPairCode;
    public String productId;
    public int page;
    public int pageSize;
    public int limit;

    public PositionFilter(Builder builder) {
        this((PositionFilterBuilder) builder);
        fundingCurrency = builder.currency;
        currency = builder.currency;
        // The status label picks the status filter (getStatusFilter) when no filter name is set.
        if (filterName == null) {
            filterName = builder.status;
        }
        status = builder.status;
        keyword = builder.keyword;
        currencyPairCode = builder.currencyPairCode;
        productId = builder.productId;
        page = builder.page;
        pageSize = builder.pageSize;
        limit = builder.limit;
    }

    public PositionFilter(PositionFilterBuilder builder) {
        this.filterName = builder.filterName;
        this.filterKey = builder.filterKey;
        this.type = builder.type;
        this.count = builder.count;
        context = builder.context;
        label = builder.label;
        description = builder.description;
    }

    public String getStatusFilter() {

        Resources r = context.getResources();

        // filterName is compared, case-insensitively, with localized resource strings. Any name
        // other than the "all" or "closed" label maps to "open". A null filterName throws.
        if (filterName.toLowerCase().equals(r.getString(R.string.position_manager_filter_all_position).toLowerCase())) {
            return "";
        } else if (filterName.toLowerCase().equals(r.getString(R.string.position_manager_filter_closed).toLowerCase())) {
            return "closed";
        } else {
            return "open";
        }
    }

    public boolean isActive() {
        // Only type 1 counts as active.
        return type == 1 ? true : false;
    }

    /**
     * The constructor copies these fields unchanged and checks none of them.
     */
    public static class PositionFilterBuilder {

        public String filterName;
        public String filterKey;
        public int type;
        public int count;
        public Context context;
        public String label;

        public String description;

        public PositionFilterBuilder() {

        }

    }

    /**
     * The filter builder with the paging and query settings.
     */
    public static class Builder extends PositionFilterBuilder {
        public String currency;
        public String status;
        public String keyword;
        public String currencyPairCode;
        public String productId;
        public int page;
        public int pageSize;
        public int limit;
    }
}
