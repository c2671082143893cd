package unnamed;

import io.reactivex.functions.Function;

/**
 * Keeps the fetched banks of a currency in the cache, then maps them to the shown details.
 */
public final class BankRecordMapper implements Function<BankInformation, BankDetails> {
    public final DepositFiatDetailRepository repository;
    public final String currency;

    public BankRecordMapper(DepositFiatDetailRepository repository, String currency) {
        this.repository = repository;
        this.currency = currency;
    }

    @Override
    public BankDetails apply(BankInformation information) throws Exception {
        new BankRecordConsumer(repository, currency).accept(information);
        return BankDetails.from(information);
    }
}
