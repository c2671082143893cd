/*
 * Holds one filter entry, built through the nested Builder, which supplies the key, the two flags,
 * the type and a SignificantFigureConfig. Equality compares only the key, so two entries with the
 * same key are equal whatever their other fields hold.
 */
package unnamed;

import java.util.Objects;

public class AccountFilter {

    public String key;

    public double minValue = -1.0;
    public WalletAccount account;
    public double maxValue = -1.0;
    public WalletAccount previousAccount;

    public boolean enabled;
    public boolean visible;
    public int count = 0;
    public SignificantFigureConfig filter = null;

    public Class<?> type;
    public static final class Builder {

        public String key;
        public boolean enabled;
        public boolean visible;
        public SignificantFigureConfig filter;

        public Class<?> type;

        public AccountFilter build() {
            return new AccountFilter(this);
        }
    }
    /**
     * Copies the key, flags, type and filter from the builder. The account fields start null,
     * minValue and maxValue are set to -1 again, and count keeps its initial 0.
     */
    private AccountFilter(Builder builder) {
        key = builder.key;
        minValue = -1;
        account = null;
        maxValue = -1;
        previousAccount = null;
        enabled = builder.enabled;
        visible = builder.visible;
        type = builder.type;
        filter = builder.filter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || AccountFilter.class != o.getClass()) {
            return false;
        }
        AccountFilter that = (AccountFilter) o;
        return Objects.equals(key, that.key);
    }
}
