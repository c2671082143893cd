/*
 * Immutable holder for a titled value with a symbol, display style and precision, built from a
 * Builder whose public fields are filled in first.
 */
package unnamed;

public class LabeledValue {
    private String title;
    private String symbol;
    private String displayStyle;
    private Object value;
    /**
     * Unlike the other fields, precision is public and has no getter.
     */
    public int precision;

    public LabeledValue(Builder builder) {
        this.title = builder.title;
        this.symbol = builder.symbol;
        this.value = builder.value;
        this.displayStyle = builder.displayStyle;
        this.precision = builder.precision;
    }

    public String getTitle() {
        return title;
    }

    public String getSymbol() {
        return symbol;
    }

    public Object getValue() {
        return value;
    }

    public String getDisplayStyle() {
        return displayStyle;
    }

    /**
     * The constructor copies every field, so later changes to a builder do not affect values
     * already built.
     */
    public static class Builder {
        public String title;
        public String symbol;
        public Object value;
        public String displayStyle;
        public int precision;
    }
}
