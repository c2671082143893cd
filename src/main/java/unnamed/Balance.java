package unnamed;

/**
 * One balance card of the wallet: a title, a formatted value and whether the value is hidden.
 * The total-locked card opens the reserved balance breakdown.
 */
public class Balance {
    public String title;
    public String value;
    public boolean isHidden;
    public boolean isTotalLocked;

    public Balance(Builder builder) {
        this.title = builder.title;
        this.value = builder.value;
        this.isHidden = builder.isHidden;
        this.isTotalLocked = builder.isTotalLocked;
    }

    public static class Builder {
        public String title;
        public String value;
        public boolean isHidden;
        public boolean isTotalLocked;

        public Balance build() {
            return new Balance(this);
        }
    }
}
