/*
 * Maps currency codes to block-explorer transaction URL prefixes and builds a transaction link by
 * appending a transaction id to the matching prefix. A currency not in the table gives an empty
 * string, as does a code that FormatUtils.isNullOrEmpty rejects.
 */
package unnamed;

import androidx.collection.ArrayMap;
import java.util.Locale;

public class ExplorerLinks {
    /**
     * Keys are upper-case codes; REP and STORJ share the ETH prefix.
     */
    public static final ArrayMap<String, String> explorerUrls = new ArrayMap<String, String>() {
        {
            put("BCH", "https://www.blocktrail.com/BCC/tx/");
            put("BTC", "https://blockchain.info/tx/");
            put("DASH", "https://explorer.dash.org/tx/");
            put("ETC", "https://etcchain.com/tx/");
            put("ETH", "https://etherscan.io/tx/");
            put("ETN", "https://blockexplorer.electroneum.com/tx/");
            put("FCT", "https://explorer.factom.org/tx/");
            put("LTC", "https://live.blockcypher.com/ltc/tx/");
            put("NEO", "https://neotracker.io/tx/");
            put("REP", "https://etherscan.io/tx/");
            put("STORJ", "https://etherscan.io/tx/");
            put("TRX", "https://tronscan.org/#/transaction/");
            put("XEM", "http://chain.nem.ninja/#/transfer/");
            put("XLM", "https://stellarchain.io/tx/");
            put("XMR", "https://chainradar.com/xmr/transaction/");
            put("XRP", "https://xrpcharts.ripple.com/#/transactions/");
            put("ZEC", "https://explorer.zcha.in/transactions/");
        }
    };

    public static String buildTxUrl(String currency, String txId) {
        if (FormatUtils.isNullOrEmpty(currency)) {
            return "";
        }

        StringBuilder txUrl = new StringBuilder();

        // Upper-casing with Locale.ROOT makes the lookup independent of the device locale. For
        // example, "btc" finds the BTC entry, and txId "abc" yields that prefix followed by "abc".
        if (explorerUrls.containsKey(currency.toUpperCase(Locale.ROOT))) {
            txUrl.append(explorerUrls.get(currency.toUpperCase(Locale.ROOT)));
            txUrl.append(txId);
        }

        return txUrl.toString();
    }
}
