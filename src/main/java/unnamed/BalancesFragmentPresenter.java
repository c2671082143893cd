/*
 * Loads the home account and the totals of every account on the io thread, writes the three card
 * values into balances and pushes the list to BalancesView. Only one balance subscription lives at
 * a time, because subscribeBalances disposes the previous one first. The account and reservedTotal
 * kept from the last load feed openReservedBalance, which runs a ReservedBalanceLoader and hands
 * the loaded config to the view. toggleHidden flips the stored preference and every card together.
 */
package unnamed;

import android.content.Context;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Presenter of the balance cards (estimated, available, total locked). Balances come from the
 * account of the conversion currency; the hidden flag is kept in the local preferences.
 */
public class BalancesFragmentPresenter extends BasePresenter<BalancesView, BalancesInteractor> {
    /**
     * Must hold at least three cards, matched to the totals by index, before onAccountLoaded fills
     * in values; with fewer cards it stores the account but updates nothing on screen.
     */
    public List<Balance> balances = new ArrayList<>();
    public ConfigSettings config;
    /**
     * The live balance stream; it is null once disposed.
     */
    public Disposable balanceSubscription;
    public boolean isResubscribeNeeded;
    public WalletAccount account;
    /** The "Total locked" card's amount: every account's reserved balance in the home currency. */
    public double reservedTotal;
    public BalancesRepository balancesRepository;

    public BalancesFragmentPresenter(Context context, BalancesInteractor interactor, BalancesRepository repository) {
        this.context = context;
        this.interactor = interactor;
        this.balancesRepository = repository;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
        if (isLoggedIn && view != null) {
            subscribeBalances();
        }
    }

    public void setView(BalancesView view) {
        this.view = view;
    }

    public void onStart() {
        subscribeBalances();
    }

    public void subscribeBalances() {
        // Disposing first keeps an onStart and a login from leaving two streams writing the same
        // cards.
        disposeSubscriptions();
        balanceSubscription = balancesRepository.loadHomeAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAccountLoaded, this::onBalancesError);
    }

    public void disposeSubscriptions() {
        if (balanceSubscription != null) {
            balanceSubscription.dispose();
            balanceSubscription = null;
        }
    }

    /** The home account and the totals of all accounts in its currency (total, free, reserved). */
    public void onAccountLoaded(Pair<WalletAccount, List<double[]>> loaded) {
        WalletAccount account = loaded.getFirst();
        this.account = account;
        // Each totals entry starts with its home currency amount, so [0] is that amount, and entry
        // 2 is the reserved total. With fewer than three entries, the account's own
        // reservedBalance is used instead.
        reservedTotal = loaded.getSecond().size() < 3 ? account.reservedBalance : loaded.getSecond().get(2)[0];
        if (view == null || balances.size() < 3 || loaded.getSecond().size() < 3) {
            return;
        }
        // A null currency symbol adds no prefix rather than the text "null".
        String symbol = account.currencySymbol == null ? "" : account.currencySymbol;
        // Card i takes totals entry i, formatted with the account's precision.
        for (int i = 0; i < 3; i++) {
            balances.get(i).value = symbol + FormatUtils.formatWithGrouping(loaded.getSecond().get(i)[0], account.precision);
        }
        view.replaceBalances(balances);
    }

    /**
     * Errors from both the balance stream and the reserved-balance request end up here.
     */
    public void onBalancesError(Throwable throwable) {
        if (view != null) {
            view.showError(throwable);
        }
    }

    /** Shows or hides every card and remembers the choice. */
    public void toggleHidden() {
        // The stored preference, not the cards, decides the current state, so the flip starts from
        // it and the cards and view then follow.
        boolean hidden = !balancesRepository.isBalanceHidden();
        balancesRepository.setBalanceHidden(hidden);
        for (Balance balance : balances) {
            balance.isHidden = hidden;
        }
        if (view != null) {
            view.replaceBalances(balances);
            view.setBalanceHidden(null, hidden);
        }
    }

    public void openReservedBalance(boolean isHidden) {
        if (view == null) {
            return;
        }
        // Nothing is loaded yet, or the last load failed: the empty-balance message is shown
        // instead of a breakdown.
        if (account == null) {
            view.showMessage(context.getString(R.string.balance_all_label_empty_balance));
            return;
        }
        WalletAccount account = this.account;
        // A missing config falls back to a new ConfigSettings, so the loader always gets a
        // non-null one.
        Function<Double, Single<ConfigSettings>> loader = new ReservedBalanceLoader(interactor, account, config == null ? new ConfigSettings() : config);
        // The request is held by the interactor, not by balanceSubscription, so a balance
        // resubscribe does not cancel it.
        interactor.disposables.add(Single.just(reservedTotal).flatMap(loader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    // view is checked again because the screen may detach while the request runs.
                    // account is the local copy taken before the request, so a later reload does
                    // not change it.
                    if (view != null) view.openReservedBalance(loaded, isHidden, account);
                }, this::onBalancesError));
    }
}
