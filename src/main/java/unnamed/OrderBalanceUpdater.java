/*
 * Mapping step that tallies a list of amounts into the wallet's summaries. For each amount it adds
 * one to the matching summary's count and the parsed amount to its total, then emits the same
 * wallet in a new JustSource.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Objects;

public final class OrderBalanceUpdater implements Function {

    public final ConfigSettings wallet;

    public OrderBalanceUpdater(ConfigSettings wallet) {
        this.wallet = wallet;
    }

    @Override
    public final Object apply(Object object) {
        for (ObjectAmount amount : (List<ObjectAmount>) object) {
            AmountSummary summary = null;
            if (amount.getGroupKey() != null) {
                summary = (AmountSummary) wallet.getSummaries().get(amount.getGroupKey());
            }
            // Amounts without a matching group are added to the default "" group
            if (summary == null) {
                summary = (AmountSummary) wallet.getSummaries().get("");
            }
            // An amount with neither a matching group nor a default summary is skipped.
            if (summary != null) {
                summary.setCount(summary.getCount() + 1);
                double total = summary.getTotal();
                // Amounts arrive as strings, so a non-numeric one makes parseDouble throw. For
                // example, count 2 and total 5.0 plus "1.5" gives count 3 and total 6.5.
                summary.setTotal(Double.parseDouble(amount.getAmount()) + total);
            }
        }
        Objects.requireNonNull(wallet, "value is null");
        return new JustSource<>(wallet);
    }

}
