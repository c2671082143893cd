/*
 * Rx mapping step over a list of TradeFee. Fees whose condition keys are all known have their raw
 * conditions map converted by Gson into a FeeRuleConditions object, and the map is then set to
 * null. The same list, changed in place, is returned.
 */
package unnamed;

import io.reactivex.functions.Function;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ConditionFilter
implements Function {
    public final ApiRepositoryImpl source;

    public ConditionFilter(ApiRepositoryImpl apiRepositoryImpl) {
        this.source = apiRepositoryImpl;
    }

    @Override
    public final Object apply(Object object) {
        ApiRepositoryImpl repository = this.source;
        List list = (List)object;
        Objects.requireNonNull(repository);
        Gson gson = new Gson();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            TradeFee tradeFee = (TradeFee)iterator.next();
            // fees with conditions outside the known list are dropped
            if (!FeeRuleConditions.CONDITION_LIST.containsAll(tradeFee.conditionsMap.keySet())) {
                // Removing through the iterator keeps the loop valid. An empty key set passes
                // containsAll, so a fee with no conditions is kept.
                iterator.remove();
                continue;
            }
            tradeFee.feeCondition = gson.fromJson(tradeFee.conditionsMap, FeeRuleConditions.class);
            tradeFee.conditionsMap = null;
        }
        return list;
    }
}
