/*
 * Holds three integers copied from a Builder when constructed; the Builder is a plain mutable
 * holder whose fields are read once and not kept.
 */
package unnamed;

public class IntConfig implements ResultItem {

    public int firstValue;
    public int secondValue;
    public int thirdValue;

    public IntConfig(Builder builder) {
        this.firstValue = builder.firstValue;
        this.secondValue = builder.secondValue;
        this.thirdValue = builder.thirdValue;
    }

    public static class Builder {
        public int firstValue;
        public int secondValue;
        public int thirdValue;
    }
}
