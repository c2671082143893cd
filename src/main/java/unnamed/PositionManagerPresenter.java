/*
 * Presents a paged list of trading positions for one funding currency, held in filter.filterKey,
 * and keeps it current through push channels. fetchPositions advances filter.type as a page
 * counter, cancels any earlier positions request and routes the mapped page to the interactor's
 * consumers. reloadPositions and onFilterChanged reset that counter to 0 first. setAccount
 * replaces the subscriptions to the account's channels for pnl updates, trades and account data.
 * The interactor owns every disposable, and filter must be set before any load or close call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.gartator.liquid.R;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.data.models.position.Positions;
import mobi.gartator.ui.base.BasePresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PositionManagerPresenter extends BasePresenter<PositionsScreenView, AccountInformationPresenter>
        implements NextPageProvider, AccountView {
    /**
     * Live position updates trigger a full reload only while this is 0.
     */
    public int pageIndex;
    public PositionFilter filter;
    public Positions positions;
    public WalletAccount account;
    /**
     * The same list object backs fundingAccounts.items, so changes made here also change the
     * dropdown's items.
     */
    public List<String> selectedPairs = new ArrayList<>();
    public boolean isLoading = false;
    public boolean isExpanded = true;
    public boolean isEmptyStateHidden = false;
    /** Set by the screen to skip exactly one reload on its next start. */
    public boolean skipReload;
    /** Whether the funding-currency dropdown was opened. */
    public boolean fundingDropdownOpened;
    /** The funding currency last picked. */
    public String selectedFundingCurrency;
    /** The funding currencies the dropdown offers: the codes onCurrencyFilterChanged keeps. */
    public final FundingAccounts fundingAccounts = new FundingAccounts(selectedPairs);

    /** The funding currencies of the dropdown. */
    public static class FundingAccounts {
        public final List<String> items;

        public FundingAccounts(List<String> items) {
            this.items = items;
        }
    }

    public PositionManagerPresenter(Context context, AccountInformationPresenter interactor) {
        this.context = context;
        this.interactor = interactor;
        // Registers as the interactor's view so interactor callbacks reach this presenter.
        this.interactor.view = this;
    }

    @Override
    public void fetchPositions() {
        // The counter is reset to 0 before a fresh load, so a reload requests 1 and each later
        // call requests the next page.
        filter.type++;
        // An active filter shows a load-more indicator; otherwise the full loading state is reset
        // and shown.
        if (filter.isActive()) {
            view.showLoadMore();
        } else {
            view.hideLoading();
            view.showLoading();
        }
        PositionFilter currentFilter = filter;
        // Label strings are resolved here on the calling thread and passed to PositionsMapper,
        // which runs on the io scheduler.
        String allOpenLong = context.getString(R.string.position_manager_filter_all_open_long);
        String allOpenShort = context.getString(R.string.position_manager_filter_all_open_short);
        // Disposing the previous positions request first means only the latest fetch delivers a
        // page, so a quick filter switch cannot show a stale list.
        interactor.dispose(interactor.positionsDisposable);
        // currentFilter is the same object as filter, not a copy, so later changes to filter are
        // visible to the mapper.
        Disposable disposable = interactor.positionsDisposable = interactor.repository.api.getPositions(currentFilter)
                .subscribeOn(Schedulers.io()).map(new PositionsMapper(interactor, currentFilter, allOpenLong, allOpenShort))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PositionsPageConsumer(interactor), new PositionsErrorConsumer(interactor));
        interactor.disposables.add(disposable);
    }

    /** Pull to refresh. */
    public void loadPositions() {
        reloadPositions();
    }

    /** The funding-currency picker returned a currency: the list switches to it. */
    public void onCurrencySelected(String currency) {
        selectedFundingCurrency = currency;
        onFilterChanged(currency);
    }

    /**
     * Closes every position of the funding currency on one side ("long", "short", or "" for both);
     * the list reloads when they are closed.
     */
    public void closePositions(String side) {
        // The side goes straight to getTradeList; success lands in onPositionsRefreshed, which
        // reloads the list.
        String fundingCurrency = filter.filterKey;
        Disposable disposable = interactor.repository.api.getTradeList(fundingCurrency, side)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPositionsRefreshed, new ClosePositionErrorConsumer(interactor));
        interactor.disposables.add(disposable);
    }

    public void reloadPositions() {
        // Reloads only when a filter with both a key and a name exists; otherwise the call does
        // nothing.
        if (filter != null && !TextUtils.isEmpty(filter.filterKey) &&
                !TextUtils.isEmpty(filter.filterName)) {
            filter.type = 0;
            fetchPositions();
        }
    }

    @Override
    public void onPositionsRefreshed(List<Position> positionList) {
        reloadPositions();
    }

    @Override
    public void onPositionUpdated(Position position) {
        // The row is always updated in place, but the list reloads only on the first page.
        if (pageIndex == 0) {
            reloadPositions();
        }
        view.updatePosition(position.tradingType, position.id, position.currencyPairCode);
    }

    @Override
    public void onPnlUpdated(PositionUpdate update) {
        view.applyPnlUpdate(update);
    }

    @Override
    public void onPositionError(Throwable throwable) {
        view.hideLoading();
        view.hideLoadMore();
        // These are the view's own setters, not this presenter's setLoadingMore, so
        // isEmptyStateHidden stays unchanged.
        view.setLoadingMore(true);
        view.setRefreshEnabled(false);
        view.showError(AppUtils.getErrorMessage(context, throwable));
    }

    @Override
    public void onFioAddressError(Throwable error) {
        view.showError(AppUtils.getErrorMessage(context, error));
        view.hideLoading();
    }

    @Override
    public void onSubscribeError(Throwable error) {
        // A subscription error makes the interactor request account information again.
        interactor.getAccountInformation();
    }

    @Override
    public void onSessionStateChanged(boolean isValid) {
        // Reloads only for a valid session with an interactor present.
        if (interactor != null && isValid) {
            reloadPositions();
        }
    }

    @Override
    public void onCurrencyFilterChanged(List<String> pairCodes) {
        // The first code becomes the active filter before the selection list is replaced, so
        // pairCodes must not be empty; for example ["ETH", "BTC"] switches to ETH and keeps both
        // codes.
        onFilterChanged(pairCodes.get(0));
        selectedPairs.clear();
        selectedPairs.addAll(pairCodes);
    }

    @Override
    public boolean hasMorePages() {
        // A page with fewer than 20 entries counts as the end even if the response is not marked
        // last; for example 15 entries give false.
        return positions != null && !positions.isLastPage() && positions.positionInfos.size() >= 20;

    }

    @Override
    public void onPageError(Throwable error) {
        view.setLoadingMore(false);
        view.hideContent();
        view.setRefreshEnabled(true);
        view.showError(AppUtils.getErrorMessage(context, error));
    }

    @Override
    public void onPositionsLoaded(Positions positions) {
        this.positions = positions;
        view.setRefreshEnabled(true);
        view.hideRefreshing();
        // With an active filter the page goes through showPositionsPage, and account information
        // and an account search start for the funding currency; otherwise showPositions replaces
        // the list.
        if (filter.isActive()) {
            view.setLoadingMore(false);
            view.showPositionsPage(positions, isExpanded);
            interactor.fetchAccountInformation(filter.filterKey);
            interactor.searchAccounts(filter.filterKey);
        } else {
            view.hideNoPositions();
            view.showPositions(positions, isExpanded);
            view.hideLoading();
        }
    }

    @Override
    public void onStreamError(Throwable error) {
        view.showError(AppUtils.getErrorMessage(context, error));
        view.hideLoading();
        view.hideRefreshing();
        // In filtered mode the error also persists the interactor's subscriptions and still
        // searches accounts for the funding currency.
        if (filter.isActive()) {
            view.setLoadingMore(true);
            view.setRefreshEnabled(false);
            interactor.persistSubscriptions();
            interactor.searchAccounts(filter.filterKey);
        } else {
            view.hideNoPositions();
        }
    }

    @Override
    public void onLoadComplete() {
        view.hideLoading();
        view.hideLoadMore();
        view.setLoadingMore(true);
        view.setRefreshEnabled(false);
    }

    @Override
    public void onLoadFailed(Throwable throwable) {
        view.showLoadFailedState();
    }

    @Override
    public void onSummaryLoaded(Account summary) {
        view.showSummary(summary);
        // positions is dereferenced here, so the summary must arrive after onPositionsLoaded. The
        // hint needs a non-empty list and isEmptyStateHidden false; it shows once, not on reloads.
        if (positions.positionInfos.size() > 0 && !isEmptyStateHidden) {
            view.showOpenHint();
            setLoadingMore(true);
        }
    }

    @Override
    public void onSummaryUpdated(Account summary) {
        view.showSummary(summary);
    }

    @Override
    public void onEmpty() {
        view.hideLoading();
        view.hideRefreshing();
        // An empty filtered result clears the list and still searches accounts; an unfiltered one
        // only calls hideNoPositions.
        if (filter.isActive()) {
            view.setLoadingMore(true);
            view.setRefreshEnabled(false);
            view.clearList();
            interactor.searchAccounts(filter.filterKey);
        } else {
            view.hideNoPositions();
        }
    }

    @Override
    public void onPositionClicked(Position position) {
        view.openPosition(position, filter);
    }

    public void onFilterChanged(String query) {
        // Empty queries are ignored without touching the view.
        if (TextUtils.isEmpty(query)) {
            return;
        }

        view.setSearchQuery(query);
        view.setRefreshEnabled(false);
        // Matching ignores case, so "btc" after "BTC" reloads the current list instead of
        // switching.
        if (query.equalsIgnoreCase(filter.filterKey)) {
            reloadPositions();
        } else {
            filter.filterKey = query;
            // A switch fetches only when filterName is set; otherwise the new key is stored and
            // the list stays as it was.
            if (filter != null && !TextUtils.isEmpty(query)
                    && !TextUtils.isEmpty(filter.filterName)) {
                filter.type = 0;
                view.clearList();
                fetchPositions();
            }
        }
    }

    public void closePosition(String positionId) {
        String currencyPairCode = filter.filterKey;
        // Without a funding currency nothing is sent; otherwise the row shows its closing state
        // before the request starts.
        if (currencyPairCode != null) {
            view.showClosing(positionId);
            Disposable disposable = interactor.repository.api.closePosition(currencyPairCode, positionId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ClosePositionConsumer(interactor), new ClosePositionErrorConsumer(interactor));
            interactor.disposables.add(disposable);
        }
    }

    @Override
    public void onCloseError(Throwable throwable) {
        view.hideError();
        String errorMessage = AppUtils.getErrorMessage(context, throwable);
        // A message containing "trade_is_cfd" is replaced by a localized notice; any other message
        // is shown as returned.
        if (errorMessage.contains("trade_is_cfd")) {
            view.showError(getString(R.string.notice_claim_position_error_infinity));
        } else {
            view.showError(errorMessage);
        }
    }

    @Override
    public void setLoadingMore(boolean isLoadingMore) {
        // Only stores the flag that onSummaryLoaded checks; nothing in the view changes.
        this.isEmptyStateHidden = isLoadingMore;
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
        // Changing the expanded state requests account information again.
        interactor.getAccountInformation();
    }

    @Override
    public void setAccount(WalletAccount account) {
        this.account = account;
        if (account != null) {
            String pusherChannel = account.pusherChannel;
            // Without a channel name no subscription changes, but loading is still hidden.
            if (pusherChannel != null) {
                // Each of the three streams disposes its previous subscription before subscribing
                // again, so another setAccount call replaces them rather than adding duplicates.
                interactor.dispose(interactor.pnlDisposable);
                // "pnl_updated" events are read from the channel name plus "_trades"; errors are
                // only printed, and RequestMax requests an unbounded number of items.
                interactor.pnlChannel = pusherChannel + "_trades";
                Consumer<Throwable> onError = Throwable::printStackTrace;
                Disposable pnlDisposable = interactor.pnlDisposable = interactor.repository
                        .subscribeEvent(interactor.toString(), interactor.pnlChannel, "pnl_updated", PositionUpdate.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PositionPnlConsumer(interactor), onError, Functions.EMPTY_ACTION,
                                FlowableInternalHelper.RequestMax.INSTANCE);
                interactor.disposables.add(pnlDisposable);
                interactor.dispose(interactor.tradesDisposable);
                // Trades use the same "_trades" channel as pnl updates, decoded as Position
                // objects and passed through TradesFunction.
                interactor.tradesChannel = pusherChannel + "_trades";
                Disposable tradesDisposable = interactor.tradesDisposable = interactor.repository
                        .subscribeChannel(interactor.toString(), interactor.tradesChannel, Position.class)
                        .map(new TradesFunction(interactor)).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TradesConsumer(interactor), onError, Functions.EMPTY_ACTION,
                                FlowableInternalHelper.RequestMax.INSTANCE);
                interactor.disposables.add(tradesDisposable);
                interactor.dispose(interactor.accountDisposable);
                interactor.accountChannel = pusherChannel;
                // The account stream uses the base channel name; AccountChannelCallback filters
                // its JSON messages before AccountChannelFunction maps them.
                Disposable accountDisposable = interactor.accountDisposable = interactor.repository
                        .subscribeChannel(interactor.toString(), interactor.accountChannel, JsonObject.class)
                        .filter(new AccountChannelCallback(interactor)).map(new AccountChannelFunction(interactor))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AccountChannelConsumer(interactor), onError, Functions.EMPTY_ACTION,
                                FlowableInternalHelper.RequestMax.INSTANCE);
                interactor.disposables.add(accountDisposable);
            }
        }
        view.hideLoading();
    }
}
