/*
 * Wraps a fetched list of banks in a BankInformation; being stateless, the shared INSTANCE can be
 * reused.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Wraps the banks of a currency.
 */
public final class BankInformationMapper implements Function<List<BankInfo>, BankInformation> {
    public static final BankInformationMapper INSTANCE = new BankInformationMapper();

    @Override
    public BankInformation apply(List<BankInfo> banks) {
        return new BankInformation(banks);
    }
}
