/*
 * Holds a min and max int, copied once from a ConfigBuilder at construction; the builder's fields
 * default to 0.
 */
package unnamed;

public class Config implements ResultItem {
    public int maxValue;
    public int minValue;

    public Config(ConfigBuilder builder) {
        this.maxValue = builder.maxValue;
        this.minValue = builder.minValue;
    }

    public static class ConfigBuilder {
        public int maxValue;
        public int minValue;
    }
}
