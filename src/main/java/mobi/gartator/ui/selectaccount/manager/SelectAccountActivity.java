/*
 * Popup-style screen for choosing one currency from a list passed in the intent. onCreate only
 * sets the layout and the entry animation. onDeferredInit does the wiring: view binding, config,
 * presenter, adapter and listeners, then it reads the preselected key, the required list and the
 * title. The presenter drives the screen back through the CurrencySelectView methods. finish plays
 * the matching exit animation.
 */
package mobi.gartator.ui.selectaccount.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import java.util.List;
import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;
import mobi.gartator.widgets.viewGroup.GartatorSearchView;

import unnamed.DaggerFragmentComponent;
import unnamed.CurrencySelectAdapter;
import unnamed.SelectAccountCloseListener;
import unnamed.SelectAccountItemClickListener;
import unnamed.CurrencySelectPresenter;
import unnamed.SelectAccountScrollListener;
import unnamed.SelectAccountSearchListener;
import unnamed.CurrencySelectView;
import unnamed.AppConfig;

public class SelectAccountActivity extends BaseLoggedActivity implements CurrencySelectView {

    @BindView(R.id.loading_progress)
    public View loadingPb;
    @BindView(R.id.currency_list)
    public RecyclerView currencyListRv;
    @BindView(R.id.header_view)
    public GartatorHeader headerView;
    @BindView(R.id.search_view)
    public GartatorSearchView searchSv;
    public CurrencySelectPresenter presenter;
    public CurrencySelectAdapter adapter;

    @Override
    public void showTitle(String title) {
        headerView.setTitle(title);
    }

    @Override
    public void showCurrencies(List<String> currencies) {
        // Replace the adapter's items with the given currencies
        if (adapter.items != null && currencies != null) {
            adapter.items.clear();
            adapter.items.addAll(currencies);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        loadingPb.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingPb.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the popup slides out while the screen below stays put.
        overridePendingTransition(R.anim.activity_popup_stay, R.anim.activity_popup_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_account_manager);
        // Pairs with the exit animation in finish.
        overridePendingTransition(R.anim.activity_popup_in, R.anim.activity_popup_stay);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base class tears the activity down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDeferredInit() {
        ButterKnife.bind(this);
        DaggerFragmentComponent component = this.component;
        AppConfig monitor = component.appComponent.getAppConfig();
        // A null config throws with this message before it reaches sessionMonitor or the
        // presenter.
        Objects.requireNonNull(monitor, "Cannot return null from a non-@Nullable component method");
        sessionMonitor = monitor;
        presenter = new CurrencySelectPresenter(this);
        presenter.sessionMonitor = monitor;
        // The presenter has to be attached before the calls on presenter.view further down.
        presenter.attachView(this);

        headerView.setOnLeftIconClickListener(new SelectAccountCloseListener(this));
        adapter = new CurrencySelectAdapter(new SelectAccountItemClickListener(this));
        currencyListRv.setLayoutManager(new LinearLayoutManager(this));
        currencyListRv.setAdapter(adapter);
        searchSv.setOnSearchViewListener(new SelectAccountSearchListener(this));
        currencyListRv.addOnScrollListener(new SelectAccountScrollListener(this));

        if (getIntent() != null && getIntent().getStringExtra("currency_key") != null) {
            // Marks the preselected currency in the adapter when the caller gave one.
            adapter.selectedCurrency = getIntent().getStringExtra("currency_key");
        }
        // The currency list is required; without it the screen closes, and the return skips the
        // rest of the setup.
        if (getIntent().getSerializableExtra("currency_list_key") == null) {
            finish();
            return;
        }

        String title = getIntent().getStringExtra("title_key");
        List<String> currencies = (List<String>) getIntent().getSerializableExtra("currency_list_key");
        presenter.view.showTitle(title);
        presenter.view.showLoading();
        // The presenter keeps the full list so later searches can filter it.
        presenter.currencies.addAll(currencies);
        // TextUtils.isEmpty is true for null or "". With no query the full list is shown; with a
        // query such as "e" the presenter's search runs instead.
        if (TextUtils.isEmpty(presenter.query)) {
            presenter.view.showCurrencies(currencies);
        } else {
            presenter.search(presenter.query);
        }
        presenter.view.hideLoading();
    }
}
