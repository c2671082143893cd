/*
 * Sorts by the createdAt value of a BankTransfer, Withdrawal or Transaction, which can be mixed in
 * one list. Any other BaseEntity counts as time 0, so it sorts after every entry with a positive
 * time.
 */
package unnamed;

import java.util.Comparator;

/**
 * Newest first: deposits, withdrawals and transactions ordered by creation time.
 */
public final class TransactionComparator implements Comparator<BaseEntity> {
    public static final TransactionComparator INSTANCE = new TransactionComparator();

    public static long createdAt(BaseEntity entity) {
        if (entity instanceof BankTransfer) return ((BankTransfer) entity).createdAt;
        if (entity instanceof Withdrawal) return ((Withdrawal) entity).createdAt;
        if (entity instanceof Transaction) return ((Transaction) entity).createdAt;
        return 0L;
    }

    @Override
    public int compare(BaseEntity a, BaseEntity b) {
        // b is read before a, which reverses the natural order. For a at 200 and b at 100,
        // Long.compare(100, 200) is negative, so a comes first.
        return Long.compare(createdAt(b), createdAt(a));
    }
}
