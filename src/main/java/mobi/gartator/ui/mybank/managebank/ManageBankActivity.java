/*
 * Lists the user's bank accounts and serves as the view a ManageBankPresenter drives: the
 * presenter is attached in onCreate, detached in onDestroy, and asked to loadBanks on each start
 * and after a successful return with request code 100. onBanksLoaded fills the adapter and works
 * out whether the bank id from the launch intent is still present, and that answer decides what
 * finishWithResult hands back to the caller. showLoading and hideLoading share the showRefresh
 * runnable to drive the pull-to-refresh spinner.
 */
package mobi.gartator.ui.mybank.managebank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import java.util.List;
import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.BankAccount;
import unnamed.BankListAdapter;
import unnamed.BankRepository;
import unnamed.FetchResultConsumer;
import unnamed.HeaderBackListener;
import unnamed.ItemCallback;
import unnamed.ManageBankInteractor;
import unnamed.ManageBankPresenter;
import unnamed.ManageBankRefreshListener;
import unnamed.ManageBankRefreshRunnable;
import unnamed.ManageBankView;
import unnamed.MessageView;
import unnamed.AppConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ManageBankActivity extends BaseLoggedActivity implements ManageBankView, MessageView {

    @BindView(R.id.recycler_view)
    public RecyclerView bankRecyclerView;
    @BindView(R.id.layout_no_bank)
    public Group noBankLayout;
    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.header_view)
    public GartatorHeader headerView;

    public BankListAdapter adapter;
    public ManageBankPresenter presenter;

    /**
     * Id read from the launch intent; -1 means no bank was preselected.
     */
    public long selectedBankId = -1L;
    public BankAccount selectedBank;
    /**
     * True when no bank was preselected or when the preselected bank is absent from the last
     * loaded list; read by finishWithResult.
     */
    public boolean noBankSelected = false;
    /**
     * Starts the refresh indicator; hideLoading drops it while still pending, so a list that loads
     * before it runs leaves no indicator turning.
     */
    public final Runnable showRefresh = new ManageBankRefreshRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_bank_activity);
        ButterKnife.bind(this);
        // Inject dependencies from the activity component
        DaggerFragmentComponent appComponent = component;
        AppConfig monitor = appComponent.appComponent.getAppConfig();
        Objects.requireNonNull(monitor, "Cannot return null from a non-@Nullable component method");
        // sessionMonitor is not declared in this class, so it is an inherited field.
        sessionMonitor = monitor;
        presenter = appComponent.manageBankPresenterProvider.get();
        adapter = appComponent.bankListAdapterProvider.get();
        presenter.attachView(this);
        overridePendingTransition(R.anim.activity_popup_in, R.anim.activity_popup_stay);

        Intent intent = getIntent();
        selectedBankId = intent.getLongExtra("selected_bank_account_id", -1L);
        // The adapter receives the same id before any list arrives, since loading first starts in
        // onStart.
        adapter.selectedBankId = selectedBankId;
        headerView.setOnLeftIconClickListener(new HeaderBackListener(this));
        adapter.screenName = screenName;
        adapter.manageBankView = this;
        bankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bankRecyclerView.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(new ManageBankRefreshListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK reloads the list; cancelled or other results leave
        // it as it is.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            presenter.loadBanks();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.loadBanks();
        // Start a background request and keep its disposable in the interactor
        ManageBankInteractor interactor = presenter.interactor;
        // The fetch runs on the IO scheduler and delivers to the consumer on the main thread;
        // errors are only printed.
        Disposable disposable = interactor.dataManager.fetch().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FetchResultConsumer(interactor), Throwable::printStackTrace);
        interactor.disposables.add(disposable);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    public final void finishWithResult() {
        // Only a missing selection sets a result; otherwise no result is set here, so the caller
        // gets the Android default, RESULT_CANCELED.
        if (noBankSelected) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("no_bank_selected", noBankSelected);
            setResult(RESULT_OK, returnIntent);
        }
        finish();
    }

    @Override
    public void onBanksLoaded(List<BankAccount> banks) {
        bankRecyclerView.setVisibility(View.VISIBLE);
        adapter.setBanks(banks);
        noBankLayout.setVisibility(View.GONE);
        // Example: with id 7 and banks [3, 7] the loop clears the flag; with [3, 5] it stays true;
        // with id -1 it is true whatever the list holds.
        if (selectedBankId >= 0) {
            noBankSelected = true;
            for (BankAccount bank : banks) {
                if (bank.id == selectedBankId) {
                    noBankSelected = false;
                    break;
                }
            }
        } else {
            noBankSelected = true;
        }
    }

    @Override
    public void onBanksEmpty() {
        // Reloads only when nothing is displayed yet, so a list already in the adapter is kept.
        if (adapter.getItemCount() == 0) {
            presenter.loadBanks();
        }
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showWarningOrPermissionDialog(this, message);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit animation replaces the default one; finishWithResult
        // and Back both pass through here.
        overridePendingTransition(R.anim.activity_popup_stay, R.anim.activity_popup_out);
    }

    @Override
    public void hideLoading() {
        // Removing the pending runnable first keeps an already posted showRefresh from turning the
        // spinner back on afterwards.
        swipeLayout.removeCallbacks(showRefresh);
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        // Posting defers the spinner to the view's message queue, which gives hideLoading the
        // chance to cancel it.
        swipeLayout.post(showRefresh);
    }

    @Override
    public void bindItemCallback() {
        ItemCallback callback = new ItemCallback(this);
        adapter.hasItemCallback = true;
        adapter.itemCallback = callback;
    }

    @Override
    public void showNoBank() {
        noBankLayout.setVisibility(View.VISIBLE);
        bankRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void refreshList() {
        adapter.refresh();
    }


}
