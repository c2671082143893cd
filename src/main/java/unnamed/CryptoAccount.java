package unnamed;

/**
 * A crypto wallet account as the accounts call lists it under crypto_accounts: WithdrawInfo
 * (account, deposit address, minimum withdrawal) under the name its callers use.
 */
public class CryptoAccount extends WithdrawInfo {

    public CryptoAccount() {
        super();
    }
}
