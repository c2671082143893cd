/*
 * Holds three integer periods (short, medium, long), copied once from a Builder whose fields the
 * caller assigns directly.
 */
package unnamed;

public class EmaConfig implements ResultItem {
    public int longPeriod;
    public int mediumPeriod;
    public int shortPeriod;

    public EmaConfig(Builder builder) {
        this.shortPeriod = builder.shortPeriod;
        this.mediumPeriod = builder.mediumPeriod;
        this.longPeriod = builder.longPeriod;
    }

    /**
     * Has no setters or build method; callers fill the fields, then pass it to the constructor.
     */
    public static class Builder {
        public int longPeriod;
        public int mediumPeriod;
        public int shortPeriod;
    }
}
