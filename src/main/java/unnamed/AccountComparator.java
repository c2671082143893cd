package unnamed;

import java.util.Comparator;

/**
 * Orders accounts by their label (the currency code), ignoring case; accounts without one go last.
 */
public final class AccountComparator implements Comparator<WalletAccount> {
    public static final AccountComparator INSTANCE = new AccountComparator();

    @Override
    public int compare(WalletAccount a, WalletAccount b) {
        String left = a.getLabel();
        String right = b.getLabel();
        if (left == null) {
            return right == null ? 0 : 1;
        }
        if (right == null) {
            return -1;
        }
        return left.compareToIgnoreCase(right);
    }
}
