/*
 * Takes an array of results and files each under an integer code chosen by its runtime type. It
 * returns a list built in a fixed order, with one entry per set flag of SelectionState, from flagA
 * to flagE.
 */
package unnamed;

import io.reactivex.functions.Function;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Objects;

public final class OverlayConfigsMapper implements Function {
    public final OrderPresenter mapper;
    public final SelectionState options;

    public OverlayConfigsMapper(OrderPresenter type, SelectionState arr) {
        mapper = type;
        options = arr;
    }

    @Override
    public final Object apply(Object optionsArr) {
        OrderPresenter type = mapper;
        SelectionState types = options;
        Object[] arr = (Object[])optionsArr;
        Objects.requireNonNull(type);
        // index the results by their kind
        SparseArray<ResultItem> typeMap = new SparseArray<>();
        for (Object item : arr) {
            ResultItem result = (ResultItem) item;
            // Checks run in order, so a result matching several types takes the first code; a
            // DefaultModule keeps 1006, and any other unmatched result gets 1003, which no flag
            // reads.
            int type2 = 1006;
            if (result instanceof IntConfig) {
                type2 = 1002;
            } else if (result instanceof EmaConfig) {
                type2 = 1001;
            } else if (result instanceof Config) {
                type2 = 1004;
            } else if (result instanceof ErrorResult) {
                type2 = 1005;
            } else if (!(result instanceof DefaultModule)) {
                type2 = 1003;
            }
            // Results sharing a code replace earlier ones, so the last of each type wins.
            typeMap.put(type2, result);
        }
        // A set flag with no matching result adds null, so the list length equals the number of
        // set flags; flagA and flagD with only an ErrorResult give [null, that result].
        ArrayList<ResultItem> modules = new ArrayList<>();
        if (types.flagA) {
            ResultItem result2 = typeMap.get(1002);
            IntConfig module2 = result2 == null ? null : (IntConfig)result2;
            modules.add(module2);
        }
        if (types.flagB) {
            ResultItem result2 = typeMap.get(1001);
            EmaConfig module = result2 == null ? null : (EmaConfig)result2;
            modules.add(module);
        }
        if (types.flagC) {
            ResultItem result2 = typeMap.get(1004);
            Config moduleData = result2 == null ? null : (Config)result2;
            modules.add(moduleData);
        }
        if (types.flagD) {
            ResultItem result2 = typeMap.get(1005);
            ErrorResult error = result2 == null ? null : (ErrorResult)result2;
            modules.add(error);
        }
        if (types.flagE) {
            ResultItem result2 = typeMap.get(1006);
            DefaultModule defaultModule = result2 == null ? null : (DefaultModule)result2;
            modules.add(defaultModule);
        }
        return modules;
    }

}
