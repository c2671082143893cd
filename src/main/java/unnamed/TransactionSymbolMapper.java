/*
 * Sets the emitted Currency's symbol and quoting precision on every transaction in the captured
 * Transactions, editing them in place, and returns that same Transactions object as the mapped
 * value.
 */
package unnamed;

import io.reactivex.functions.Function;

import mobi.gartator.data.models.transaction.Transactions;

public final class TransactionSymbolMapper implements Function {
    public final Transactions transactions;

    @Override
    public final Object apply(Object obj) {
        Currency currency = (Currency) obj;
        for (Transaction transaction : this.transactions.transactionInfos) {
            transaction.currencySymbol = currency.symbol;
            transaction.precision = currency.quotingPrecision;
        }
        return this.transactions;
    }

    public TransactionSymbolMapper(Transactions transactions) {
        this.transactions = transactions;
    }
}
