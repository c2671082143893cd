/*
 * Subscribes to orders observed under a table name built from the signed-in user's id and a
 * currency code, and delivers the mapped results to OrdersConsumer on the Android main thread.
 */
package unnamed;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.Locale;

import mobi.gartator.data.models.order.Orders;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AccountOrdersPresenter  extends BaseInteractor<LiveOrdersContract, OrderApiProvider> {

    public String tableName;
    public Disposable subscription;

    public Orders orders;
    public SessionManager user;

    public AccountOrdersPresenter(OrderApiProvider api, SessionManager u) {
        dataManager = api;
        user = u;
    }

    public void loadOrders(String currencyCode) {
        String userId = user.getUserId();
        // Does nothing when the user id is null or empty; currencyCode must be non-null.
        if(!FormatUtils.isNullOrEmpty(userId)) {
            // Called before the field is overwritten, so the previous subscription is still
            // reachable here. For user id 42 and code "USD" the key becomes
            // user_42_account_usd_orders; Locale.ROOT keeps the lowercasing independent of the
            // device locale.
            unsubscribe(subscription);
            // key of the stored orders of this user and currency
            tableName = new StringBuilder()
                    .append("user_")
                    .append(userId)
                    .append("_account_")
                    .append(currencyCode.toLowerCase(Locale.ROOT))
                    .append("_orders")
                    .toString();

            OrderApiProvider provider = dataManager;
            // Only values passing ValuePresentPredicate reach OrderMapper; errors are printed, and
            // RequestMax requests items without bound.
            subscription = provider.observeOrders(toString(), this.tableName, OrderInfo.class)
                    .filter(ValuePresentPredicate.INSTANCE)
                    .map(new OrderMapper(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OrdersConsumer(this),
                            Throwable::printStackTrace,
                            Functions.EMPTY_ACTION,
                            FlowableInternalHelper.RequestMax.INSTANCE);

            subscriptions.add(subscription);
        }
    }

}
