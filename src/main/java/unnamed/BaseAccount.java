package unnamed;

/**
 * The account base under another name; its Builder is the WalletAccount builder.
 */
public class BaseAccount extends WalletAccount {

    public BaseAccount(WalletAccount.Builder builder) {
        super(builder);
    }

    public static class Builder extends WalletAccount.Builder {
        @Override
        public BaseAccount build() {
            return new BaseAccount(this);
        }
    }
}
