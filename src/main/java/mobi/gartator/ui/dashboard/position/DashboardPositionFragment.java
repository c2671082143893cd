/*
 * Shows the open positions for the market selected on the dashboard and keeps that list in step
 * with live updates, as the view that DashboardPositionPresenter drives. onCreate takes the
 * adapter and presenter from the fragment's component, and onCreateView attaches the presenter.
 * onStart builds the position filter and loads. onDestroyView drops the interactor's position,
 * account and product subscriptions before detaching. Fragment and presenter share state through
 * presenter fields such as product, filter, fundingCurrency and returningFromPicker, and the
 * currency picker round trip uses request code 111.
 */
package mobi.gartator.ui.dashboard.position;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartator.liquid.R;

import java.util.List;
import java.util.Locale;

import mobi.gartator.data.models.position.Positions;
import mobi.gartator.ui.dashboard.DashboardBaseFragment;
import mobi.gartator.ui.dialog.closeallpositions.CloseAllPositionsDialog;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.MarginSnapshotView;

import unnamed.AppUtils;
import unnamed.Account;
import unnamed.DashboardPositionPresenter;
import unnamed.DashboardPositionView;
import unnamed.PositionCancelErrorConsumer;
import unnamed.IntentNavigator;
import unnamed.PositionClaimListener;
import unnamed.PositionFilter;
import unnamed.PositionPresenter;
import unnamed.PositionUpdate;
import unnamed.PositionsAdapter;
import unnamed.PositionsDataHolder;
import unnamed.PositionsSuccessConsumer;
import unnamed.Position;
import unnamed.Product;
import unnamed.RxSchedulers;
import unnamed.DaggerFragmentComponent;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DashboardPositionFragment extends DashboardBaseFragment implements DashboardPositionView {

    //region Bind Views.
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.margin_snapshot_view)
    public MarginSnapshotView marginSnapshotView;
    @BindView(R.id.empty_textview)
    public TextView emptyTv;
    @BindView(R.id.loading_view)
    public View loadingV;
    @BindView(R.id.close_all_button)
    public GartatorButton closeAllBtn;
    @BindView(R.id.tv_funding_account)
    public GartatorButton fundingAccountTv;
    //endregion

    //region Presenter.
    public PositionsAdapter positionsAdapter;
    /**
     * Obtained in onCreate; its product and filter are set in onStart, and updateViewState and
     * submitCloseAll read them.
     */
    public DashboardPositionPresenter presenter;
    //endregion

    public CloseAllPositionsDialog closeAllDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both objects come from the injected component, so they exist before onCreateView
        // attaches the presenter.
        DaggerFragmentComponent appComponent = this.component;
        positionsAdapter = appComponent.positionsAdapterProvider.get();
        presenter = appComponent.dashboardPositionPresenterProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attached on each view creation and detached in onDestroyView, so attach and detach stay
        // paired for each view lifetime.
        presenter.attachView(this);
        return inflater.inflate(R.layout.fragment_dashboard_position, container, false);
    }

    @Override
    public void onDestroyView() {
        // Each subscription is dropped only if its listener was created, using the interactor's
        // string form as the subscriber key along with that listener and its channel; this happens
        // before detachView.
        PositionPresenter dataHolder = presenter.interactor;
        if (dataHolder.positionListener != null) {
            dataHolder.dataManager.unsubscribe(dataHolder.toString(), dataHolder.positionListener, dataHolder.positionChannel);
        }
        if (dataHolder.accountListener != null) {
            dataHolder.dataManager.unsubscribe(dataHolder.toString(), dataHolder.accountListener, dataHolder.accountChannel);
        }
        if (dataHolder.productListener != null) {
            dataHolder.dataManager.unsubscribe(dataHolder.toString(), dataHolder.productListener, dataHolder.productChannel);
        }
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter's screen name follows the market that is selected when the view is created.
        this.positionsAdapter.screenName = getScreenName(getSelectedMarket());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        PositionsAdapter positionsAdapter = this.positionsAdapter;
        // The claim listener wraps this fragment, so row actions can call back into it.
        positionsAdapter.claimListener = new PositionClaimListener(this);
        recyclerView.setAdapter(positionsAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        DashboardPositionPresenter presenter = this.presenter;
        Product product = getSelectedMarket();
        // With no selected market nothing is loaded, and presenter.product keeps its previous
        // value.
        if (product != null) {
            // Skip the reload once after returning from the currency picker.
            if (presenter.returningFromPicker) {
                presenter.returningFromPicker = false;
            } else {
                presenter.product = product;
                // Filter for open positions keyed by the chosen funding currency (empty if none),
                // at most 100 rows, limited to the selected product. For a product with id 5,
                // description is "5".
                PositionFilter.Builder builder = new PositionFilter.Builder();
                builder.filterName = (builder.context = presenter.context).getResources().getString(R.string.position_manager_filter_open);
                builder.filterKey = TextUtils.isEmpty(presenter.fundingCurrency) ? "" : presenter.fundingCurrency;
                builder.count = 100;
                Product selected = presenter.product;
                // applyPositionUpdate later matches incoming positions against this label and
                // description.
                builder.label = selected.currencyPairCode;
                builder.description = Integer.toString(selected.id);
                presenter.filter = new PositionFilter(builder);
                presenter.loadPositions();
            }
        }
    }

    @Override
    public void loadData() {
        // Reuses the filter already held by the presenter instead of rebuilding it, so a changed
        // market takes effect only through onStart.
        presenter.loadPositions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DashboardPositionPresenter presenter = this.presenter;
        if (presenter != null) {
            // Result of the currency picker opened by showCurrencyPicker.
            if (requestCode == 111 && resultCode == -1 && data != null) {
                String currency = data.getStringExtra("currency_key");
                // Reloads only for a non-empty pick that differs, ignoring case, from the current
                // currency, and only once a filter exists; for example, picking "usd" while "USD"
                // is set does nothing.
                if (!TextUtils.isEmpty(currency) && presenter.filter != null && !currency.equalsIgnoreCase(presenter.fundingCurrency)) {
                    presenter.fundingCurrency = currency;
                    presenter.filter.filterKey = currency;
                    presenter.view.setFundingAccountText(currency);
                    presenter.loadPositions();
                }
            }
        }
    }

    @Override
    public void showPositions(Positions positions, boolean canMargin) {
        // Replaces all rows with the loaded list and records whether margin actions apply to them.
        positionsAdapter.setItems(positions.positionInfos);
        positionsAdapter.canMargin = canMargin;
    }

    @Override
    public void applyPositionUpdate(Position position, PositionFilter filter) {
        // Merges one live position into the list. A row with the same id is replaced while it
        // still matches the filter's product, and removed otherwise. An unlisted position goes to
        // the top only when its pair code (ignoring case) and its product both match. Afterwards
        // the empty or list state is refreshed.
        boolean isNew = true;
        int count = positionsAdapter.getItemCount();
        for (int index = 0; index < count; index++) {
            Position p = (Position) positionsAdapter.getItem(index);
            if (p.hasId(position.id)) {
                if (position.matchesProduct(getResources(), filter.description)) {
                    positionsAdapter.setItem(index, position);
                } else {
                    positionsAdapter.removeItem(index);
                }
                isNew = false;
                break;
            }
        }
        // For a filter with label "BTCUSD" and description "5", a new position with pair code
        // "btcusd" that matches product 5 is inserted at index 0.
        if (isNew && position.currencyPairCode.equalsIgnoreCase(filter.label) && position.matchesProduct(getResources(), filter.description)) {
            positionsAdapter.addItem(0, position);
        }
        // Trimming runs only once the list grows past filter.count, which onStart sets to 100.
        if (positionsAdapter.getItemCount() > filter.count) {
            for (int index = filter.count; index < positionsAdapter.getItemCount(); index++) {
                positionsAdapter.removeItem(index);
            }
        }

        updateViewState();
    }

    @Override
    public void updatePositionPrice(PositionUpdate positionUpdate) {
        // Updates the close price and open profit of the first row with the update's id in place,
        // notifying only that row; the scan stops at the first null item and leaves later rows
        // untouched.
        int count = positionsAdapter.getItemCount();
        for (int index = 0; index < count; index++) {
            Position position = (Position) positionsAdapter.getItem(index);
            if (position == null) { return; }
            if (position.hasId(positionUpdate.id)) {
                position.closePrice = positionUpdate.closePrice;
                position.openPnl = positionUpdate.openPnl;
                positionsAdapter.notifyItemChanged(index, position);
                break;
            }
        }
    }

    @Override
    public void submitCloseAll(String product, String fundingId, String applicationId) {
        // Rows for this application id are marked as closing before the presenter is asked to
        // close, and the empty or list state is then refreshed.
        positionsAdapter.markClosing(applicationId);
        // All of the market's positions are closed (PUT trades/close_all); presenter.product is set
        // in onStart, so this must not run before a market was selected.
        presenter.closePositions("");
        updateViewState();
    }

    @Override
    public void reloadPositions() {
        positionsAdapter.reload();
    }

    @Override
    public void showMarginSnapshot(Account account) {
        // The snapshot shows only for a positive maintenance margin; zero or a negative value
        // hides it.
        if (account.maintenanceMargin > 0) {
            marginSnapshotView.setVisibility(View.VISIBLE);
            marginSnapshotView.updateData(account);
        } else {
            marginSnapshotView.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearMarginSnapshot() {
        marginSnapshotView.reset();
    }

    @Override
    public void clearPositions() {
        positionsAdapter.clear();
    }

    @Override
    public void showCurrencyPicker(String currency, List<String> currencies) {
        // Opened with request code 111, which onActivityResult matches to read the chosen
        // currency.
        IntentNavigator.openCurrencyPicker(getActivity(), this,
                111,
                getString(R.string.select_currency_all_currencies_header_title), currency, currencies);
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showToast(getContext(), message);
    }

    @Override
    public void showEmptyState() {
        emptyTv.setVisibility(View.VISIBLE);
        loadingV.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // Close all is disabled whenever there is nothing to close or the list is loading.
        closeAllBtn.setEnabled(false);
    }

    @Override
    public void showPositionList() {
        emptyTv.setVisibility(View.GONE);
        loadingV.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        closeAllBtn.setEnabled(true);
    }

    @Override
    public void showLoading() {
        loadingV.setVisibility(View.VISIBLE);
        emptyTv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        closeAllBtn.setEnabled(false);

        // Only loading disables the funding account button; setFundingAccountEnabled turns it back
        // on.
        fundingAccountTv.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        loadingV.setVisibility(View.GONE);
        // The dashboard's pull to refresh waits for this part too.
        notifyRefresh();
    }

    @Override
    public void setFundingAccountEnabled(boolean isEnabled) {
        fundingAccountTv.setEnabled(isEnabled);
    }

    @Override
    public void setFundingAccountText(String currencyPairCode) {
        // Upper-cased with Locale.ROOT, so "usd" shows as "USD" whatever the device language.
        fundingAccountTv.setText(currencyPairCode.toUpperCase(Locale.ROOT));
    }

    @Override
    public void resetAdapter() {
        positionsAdapter.reset();
    }

    /**
     * Chooses the view state from the adapter size. Zero rows shows the empty state and sets the
     * filter type to 1. Exactly one row shows the list and subscribes to the account for the
     * funding currency. Any other count leaves the current state as it is.
     */
    public final void updateViewState() {
        int itemCount = positionsAdapter.getItemCount();
        if (itemCount == 0) {
            DashboardPositionPresenter presenter = this.presenter;
            presenter.view.showEmptyState();
            presenter.filter.type = 1;
        } else if (itemCount == 1) {
            DashboardPositionPresenter presenter = this.presenter;
            presenter.view.showPositionList();
            presenter.interactor.subscribeAccount(presenter.fundingCurrency);
        }
    }
}
