package unnamed;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Folds the reserved balance details of one currency into the reserved balance config: each
 * entry of the config adds up the amounts of its object type and counts them; what the details
 * do not explain of the total goes to "others".
 */
public final class ReservedBalanceMapper implements Function<List<ObjectAmount>, ConfigSettings> {
    public final ConfigSettings config;
    public final Double total;

    public ReservedBalanceMapper(ConfigSettings config, Double total) {
        this.config = config;
        this.total = total;
    }

    @Override
    public ConfigSettings apply(List<ObjectAmount> details) {
        double explained = 0.0;
        for (AmountSummary summary : config.getConfigMap().values()) {
            summary.setAmount(0.0);
            summary.setQuantity(0);
        }
        for (ObjectAmount detail : details) {
            double amount = Double.parseDouble(detail.getAmount());
            AmountSummary summary = config.getConfigMap().get(detail.getObjectType());
            if (summary != null) {
                summary.setAmount(summary.getAmount() + amount);
                summary.setQuantity(summary.getQuantity() + 1);
                explained += amount;
            }
        }
        AmountSummary others = config.getConfigMap().get("others");
        if (others != null && total != null) {
            others.setAmount(Math.max(0.0, total - explained));
        }
        return config;
    }
}
