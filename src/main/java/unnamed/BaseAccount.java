package unnamed;

/**
 * The account base under another name; its Builder is the Account2 builder.
 */
public class BaseAccount extends Account2 {

    public BaseAccount(Account2.Builder builder) {
        super(builder);
    }

    public static class Builder extends Account2.Builder {
        @Override
        public BaseAccount build() {
            return new BaseAccount(this);
        }
    }
}
