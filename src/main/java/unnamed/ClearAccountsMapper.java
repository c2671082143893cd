/*
 * Empties the fiat account list of an AccountsResponse in place and returns that same object. The
 * crypto list is emptied too, unless the stored QEXType is RECEIVE.
 */
package unnamed;

import io.reactivex.functions.Function;

import mobi.gartator.data.models.quickexchange.QEXType;

public final class ClearAccountsMapper implements Function {

    public final QuickExchangePresenter repository;
    public final QEXType type;
    public ClearAccountsMapper(QuickExchangePresenter repository, QEXType type) {
        this.repository = repository;
        this.type = type;
    }

    @Override
    public final Object apply(Object o) {
        QEXType qt = this.type;

        AccountsResponse v = (AccountsResponse) o;
        v.fiatAccounts.clear();
        if (qt != QEXType.RECEIVE) {
            v.cryptoAccounts.clear();
        }
        return v;
    }
}
