/*
 * A position-list filter built from a plain builder whose fields are copied over one by one.
 * getStatusFilter turns the filter's display name into a status query value by comparing it with
 * localised strings. isActive reports whether type is 1.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.gartator.liquid.R;

public class PositionFilter {

    public String filterName;
    public String filterKey;
    public int type;
    public int count;
    /**
     * Needed by getStatusFilter to load the localised filter names.
     */
    public Context context;
    public String label;

    public String description;

    public PositionFilter(PositionFilterBuilder builder) {
        this.filterName = builder.filterName;
        this.filterKey = builder.filterKey;
        this.type = builder.type;
        this.count = builder.count;
        context = builder.context;
        label = builder.label;
        description = builder.description;
    }

    /**
     * The comparison ignores case and uses the current locale's strings. "All positions" gives "",
     * "Closed" gives "closed", and any other name gives "open". A null filterName or context
     * throws.
     */
    public String getStatusFilter() {

        Resources r = context.getResources();

        if (filterName.toLowerCase().equals(r.getString(R.string.position_manager_filter_all_position).toLowerCase())) {
            return "";
        } else if (filterName.toLowerCase().equals(r.getString(R.string.position_manager_filter_closed).toLowerCase())) {
            return "closed";
        } else {
            return "open";
        }
    }

    public boolean isActive() {
        // Only a type of exactly 1 counts as active; 0, 2 or any other value does not.
        return type == 1 ? true : false;
    }

    /**
     * A bare holder with no setters: the caller assigns its public fields directly, then passes it
     * to the PositionFilter constructor.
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
     * The builder under the name the position screens use; it sets the same fields.
     */
    public static class Builder extends PositionFilterBuilder {
    }
}
