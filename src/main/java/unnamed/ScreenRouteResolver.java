/*
 * Maps screen or event names to app paths; names are matched exactly and case-sensitively, and any
 * unknown name resolves to an empty string.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ScreenRouteResolver {
    public Map<String, String> routes;

    public ScreenRouteResolver() {
        routes = new HashMap<>();
        routes.put("Sign In", "/sign-in");
        routes.put("Sign Up Submit", "/sign-up");
        routes.put("Add Bank Account", "/wallets");
        routes.put("Deposit", "/wallets/deposits");
        // Fiat and crypto withdrawal events both lead to the same withdrawals path.
        routes.put("Fiat Withdrawal Requested", "/wallets/withdrawals");
        routes.put("Crypto Withdrawal Requested", "/wallets/withdrawals");
        routes.put("Submit KYC Attachment", "/settings/profile");
    }

    public String resolveRoute(String screenName) {
        return routes.containsKey(screenName) ? routes.get(screenName) : "";
    }
}
