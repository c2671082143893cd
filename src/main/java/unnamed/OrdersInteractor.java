/*
 * Loads orders and an account summary, places orders, and listens for live order updates on a
 * per-user socket channel, all through the AccountRepository. Each request runs on the computation
 * scheduler and delivers its result on the Android main thread. Every Disposable goes into the
 * shared subscriptions. subscribeToOrderUpdates sets the channel and its subscription, and
 * refreshSubscription reuses them, so a refresh does nothing until a subscribe has succeeded.
 */
package unnamed;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.Iterator;
import java.util.Objects;

import mobi.gartator.data.models.order.Orders;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableJust;

public class OrdersInteractor extends BaseInteractor<OrdersContract, AccountRepository> {
	/**
	 * Set only when a user id exists, as "user_" plus that id; stays null otherwise.
	 */
	public String channel;
	public Disposable channelSubscription;
	/**
	 * The stored orders that applyTradingTypes matches against; while it is null, no trading types
	 * are assigned.
	 */
	public Orders orders;
	public String filter = "";
	public SessionManager userSession;
	public Disposable ordersSubscription;

	public OrdersInteractor(AccountRepository accountRepository, SessionManager sessionManager) {
		this.dataManager = accountRepository;
		this.userSession = sessionManager;
	}

	public void subscribeToOrderUpdates() {
		String userId = this.userSession.getUserId();
		// With no user id, nothing is subscribed and channel stays null, which keeps
		// refreshSubscription a no-op.
		if (!FormatUtils.isNullOrEmpty(userId)) {
			this.channel = GeneralUtils.concat("user_", userId);
			// The socket subscription is keyed by this object's toString() and the
			// "orders_updated" event. Updates are filtered, mapped and observed on the main thread
			// with unbounded demand. Errors are only printed.
			this.channelSubscription = this.dataManager.socketClient.subscribe(toString(), this.channel, "orders_updated", OrderInfo.class).filter(OrderUpdateFilter.instance).map(new OrderUpdateMapper(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new LiveOrderConsumer(this), Throwable::printStackTrace, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
			this.subscriptions.add(this.channelSubscription);
		}
	}

	public void loadOrders(String str) {
		Disposable disposable = dataManager.fetchOrders(str).subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new TradeResultConsumer(this), new OrdersErrorConsumer(this));
		subscriptions.add(disposable);
	}

	public void submitOrder(DataPage params) {
		// Drops any earlier placement, so at most one order submission delivers results at a time.
		dispose(this.ordersSubscription);
		// The chain runs placeOrder, OrderInfoFilter, OrdersMapper, then OrderSubmitMapper with
		// the same params. Failures go to ErrorForwardingConsumer.
		this.ordersSubscription = this.dataManager.orderApi.placeOrder(params).subscribeOn(RxSchedulers.computationScheduler).map(new OrderInfoFilter(this)).flatMap(new OrdersMapper(this)).flatMap(new OrderSubmitMapper(this, params)).observeOn(AndroidSchedulers.mainThread()).subscribe(new OrderSubmitConsumer(this), new ErrorForwardingConsumer(this));
		this.subscriptions.add(this.ordersSubscription);
	}

	public void loadOrdersSummary() {
		Disposable disposable = dataManager.accountApi.fetchSummary().subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new OrdersSummaryConsumer(this), Throwable::printStackTrace);
		subscriptions.add(disposable);
	}

	// Orders also present in the stored orders are marked CFD; the rest default to margin or spot by leverage.
	public final Observable<Orders> applyTradingTypes(Orders orders2) {
		// Each incoming order is compared by id against every stored order, which takes n×m
		// comparisons. A match overrides any existing type.
		boolean matched;
		if (this.orders != null) {
			for (OrderInfo orderInfo : orders2.orderInfos) {
				Iterator<OrderInfo> it = this.orders.orderInfos.iterator();
				while (true) {
					if (!it.hasNext()) {
						matched = false;
						break;
					} else if (it.next().id.equals(orderInfo.id)) {
						matched = true;
						break;
					}
				}
				if (matched) {
					orderInfo.tradingType = "cfd";
				}
				if (FormatUtils.isNullOrEmpty(orderInfo.tradingType)) {
					// This only fills an empty type: leverage 2 gives "margin", while leverage 1
					// or 0 gives "spot".
					orderInfo.tradingType = orderInfo.leverageLevel > 1 ? "margin" : "spot";
				}
			}
		}
		Objects.requireNonNull(orders2, "value is null");
		// Wrapping the same mutated object in a one-item Observable lets the method sit inside
		// flatMap.
		return new ObservableJust<>(orders2);
	}

	public void refreshSubscription() {
		// Both values are needed because the socket refresh uses the same key, channel and event
		// as the original subscribe.
		if (this.channelSubscription != null && this.channel != null) {
			this.dataManager.socketClient.refresh(toString(), this.channel, "orders_updated", this.channelSubscription);
		}
	}
}
