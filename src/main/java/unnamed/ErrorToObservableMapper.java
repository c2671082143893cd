/*
 * Error-recovery mapper that turns a failure into a Single: a not-found error becomes a successful
 * Single holding a freshly created Account, and any other error becomes a Single that fails with
 * that same error.
 */
package unnamed;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleError;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

import io.reactivex.internal.functions.Functions;

public final class ErrorToObservableMapper implements Function {
    public static final ErrorToObservableMapper INSTANCE = new ErrorToObservableMapper();

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Single single;
        // Only errors for which isNotFoundError returns true are swallowed; every other error
        // keeps propagating.
        if (AppUtils.isNotFoundError(th)) {
            Account account = new Account();
            single = new SingleJust<>(account);
        } else {
            // requireNonNull makes a null error fail right here with "error is null" instead of
            // creating an error Single later.
            Callable<Throwable> errorCallable = Functions.justCallable(ObjectHelper.requireNonNull(th, "error is null"));
            single = new SingleError<>(errorCallable);
        }
        return single;
    }
}
