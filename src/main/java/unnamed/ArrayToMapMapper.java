/*
 * Rx mapper that turns a PayloadResponse's CurrencyInfo array into a QexCurrencyList keyed by each
 * entry's currency code.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class ArrayToMapMapper implements Function {
    public static final ArrayToMapMapper INSTANCE = new ArrayToMapMapper();

    @Override
    public final Object apply(Object object) {
        PayloadResponse payloadResponse = (PayloadResponse) object;
        QexCurrencyList qexCurrencyList = new QexCurrencyList();
        CurrencyInfo[] currencyInfoArr = payloadResponse.getPayload();
        // A null payload yields a list with no entries added.
        if (currencyInfoArr != null) {
            for (CurrencyInfo currencyInfo : currencyInfoArr) {
                qexCurrencyList.getCurrencyMap().put(currencyInfo.getCcyCode(), currencyInfo);
            }
        }
        return qexCurrencyList;
    }
}
