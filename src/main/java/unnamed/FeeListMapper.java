/*
 * Maps a FeeResponse to a list of fee items: discount fees first, and default fees only when the
 * discount pass added none.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import io.reactivex.functions.Function;

public final class FeeListMapper implements Function {
    public final FeeHelper feeHelper;

    public FeeListMapper(FeeHelper p) {
        feeHelper = p;
    }

    @Override
    public final Object apply(Object feeResponse) {
        FeeHelper feeHelper1 = feeHelper;
        FeeResponse f = (FeeResponse)feeResponse;
        // Fails fast with NullPointerException if no FeeHelper was given.
        Objects.requireNonNull(feeHelper1);
        ArrayList<FeeItem> feeList = new ArrayList<>();
        FeeOptions feeOptions = f.feeOptions;
        // Without fee options the result is an empty list, not null.
        if (feeOptions != null) {
            feeHelper1.addFees(feeList, feeOptions.tradeDiscountFees);
            // fall back to the default fees when no discount fee was added
            if (feeList.isEmpty()) {
                feeHelper1.addFees(feeList, f.feeOptions.defaultFees);
            }
        }
        return feeList;
    }

}
