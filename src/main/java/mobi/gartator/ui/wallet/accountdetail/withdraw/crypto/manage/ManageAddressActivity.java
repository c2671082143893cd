/*
 * Lists the saved withdrawal addresses for one currency and returns the selected one when the user
 * leaves. The user can pull to refresh, swipe to remove an address, pick one or add a new one.
 * onCreate gets the presenter and adapter from the component and attaches itself as the
 * presenter's view. onStart reads the currency and selected address from the intent, gives the
 * currency to the presenter, starts an address load and subscribes to an address-settings stream.
 * onDeferredInit sets up the header, the list and the adapter. The presenter calls back through
 * the ManageAddressView methods to show addresses, the empty state, warnings or navigation. The
 * cryptoAddress field holds the current selection and is cleared when that address is removed.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import unnamed.AddressItemClickListener;
import unnamed.AddressListAdapter;
import unnamed.AddressSettingsConsumer;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.CryptoAddress;
import unnamed.IntentNavigator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ManageAddressDismissListener;
import unnamed.ManageAddressInteractor;
import unnamed.ManageAddressPresenter;
import unnamed.ManageAddressView;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ManageAddressActivity extends BaseLoggedActivity implements ManageAddressView,
        SwipeRefreshLayout.OnRefreshListener {

    public static final int DEFAULT_VALUE = 0;

    public String currency;
    public CryptoAddress cryptoAddress;

    @BindView(R.id.address_list)
    public RecyclerView addressList;
    @BindView(R.id.empty_address_layout)
    public View emptyAddressLayout;
    @BindView(R.id.header_view)
    public GartatorHeader headerView;
    @BindView(R.id.refresh_address_list)
    public SwipeRefreshLayout refreshAddressList;
    @BindView(R.id.empty_title_tv)
    public TextView emptyTitleTv;

    public ManageAddressPresenter presenter;
    public AddressListAdapter adapter;

    @Override
    public void openVerifyingAddress(String currency) {
        IntentNavigator.openVerifyingCryptoAddress(this, currency, false, false);
    }

    @Override
    public void onAddressRemoved(CryptoAddress cryptoAddress) {
        // Matching is by id rather than by object identity, so the removed entry matches the
        // selection even when they are different instances. A selection with a null id is never
        // cleared.
        if (this.cryptoAddress != null &&
                this.cryptoAddress.id != null &&
                this.cryptoAddress.id.equals(cryptoAddress.id)) {
            this.cryptoAddress = null;
        }

        // When the last item has been removed, the list reloads for the presenter's currency with
        // the spinner showing. The presenter's answer then decides between showing addresses and
        // the empty state.
        if (adapter.getItemCount() == 0) {
            refreshAddressList.setRefreshing(true);
            presenter.interactor.loadAddresses(presenter.currency);
        }
    }

    @Override
    public void logSessionEnd() {
        trackEventWithParams("Session End", AppUtils.createScreenNameParams(this.screenName));
    }

    @Override
    public void openVerifyingAddressWithAddress(String currency, CryptoAddress address, boolean isFromWithdrawScreen) {
        IntentNavigator.openVerifyingCryptoAddressWithAddress(this, currency, address, isFromWithdrawScreen);
    }

    @Override
    public void showAddresses(List<CryptoAddress> addresses) {
        adapter.setAddresses(addresses);
        refreshAddressList.setRefreshing(false);
    }

    @Override
    public void refreshAdapterState() {
        // Only the adapter's stored range is redrawn, not the whole list.
        adapter.notifyRange(adapter.rangeStart, adapter.rangeEnd);
    }

    @Override
    public void showWarningDialog(String message) {
        AppUtils.showWarningOrPermissionDialog(this, message);
    }

    @Override
    public void hideEmptyState() {
        emptyAddressLayout.setVisibility(View.GONE);
    }

    @Override
    public void resetAddressList() {
        adapter.reset();
    }

    @Override
    public void enableDismissListener() {
        // Swipe-to-dismiss becomes active only once the presenter calls this. The listener it
        // installs is built around this activity.
        adapter.dismissEnabled = true;
        adapter.dismissListener = new ManageAddressDismissListener(this);
    }

    @Override
    public void onBackPressed() {
        // The result carries the current selection, which is null if none was passed in or it was
        // removed, and RESULT_OK is set even then. setResult comes before finish so the caller
        // receives it.
        CryptoAddress address = cryptoAddress;
        Intent returnIntent = new Intent();
        returnIntent.putExtra("crypto_address_key", address);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenName = "withdraw_crypto_address_200";
        setContentView(R.layout.manage_address_activity);
        ButterKnife.bind(this);

        DaggerFragmentComponent activityComponent = component;
        sessionMonitor = Objects.requireNonNull(activityComponent.appComponent.getAppConfig(),
                "Cannot return null from a non-@Nullable component method");
        presenter = activityComponent.manageAddressPresenterProvider.get();
        adapter = activityComponent.addressListAdapterProvider.get();

        // The presenter is attached here and detached in onDestroy, so its view callbacks can
        // reach this activity only between those two points.
        presenter.attachView(this);
    }

    @Override
    public void onDeferredInit() {
        refreshAddressList.setOnRefreshListener(this);
        headerView.setOnLeftIconClickListener(new BackClickListener(this));
        // The title and the tracking call use currency, which onStart reads from the intent
        // extras.
        headerView.setTitle(getFormattedString(R.string.withdraw_crypto_title_manage_address, currency));

        adapter.selectedAddress = cryptoAddress;
        adapter.itemClickListener = new AddressItemClickListener(this);
        addressList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        addressList.setAdapter(adapter);
        // The spinner stays on until showAddresses or showEmptyState turns it off.
        refreshAddressList.setRefreshing(true);

        trackScreen(screenName, currency);
        adapter.screenName = screenName;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The extras are read again on every start, so coming back to this screen resets the
        // selection and currency to the intent values and reloads the list. When a bundle exists,
        // a missing currency becomes "" rather than null; with no bundle at all, both fields keep
        // their previous values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cryptoAddress = bundle.getParcelable("crypto_address_key");
            currency = bundle.getString("currency_crypto_key", "");
        }
        presenter.currency = currency;
        presenter.interactor.loadAddresses(currency);
        // Fetch in the background, deliver on the main thread; the subscription is kept for disposal
        ManageAddressInteractor interactor = presenter.interactor;
        // Each onStart adds a new subscription to the interactor's disposables. The work runs on
        // the io scheduler, the consumer runs on the main thread, and errors are only printed.
        Disposable subscription = interactor.dataManager.getUserSession().observeTutorialAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddressSettingsConsumer(interactor), Throwable::printStackTrace);
        interactor.disposables.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached after super.onDestroy.
        presenter.detachView();
    }

    @Override
    public void onRefresh() {
        refreshAddressList.setRefreshing(true);
        // The reload uses the currency stored in the presenter, not the activity's field.
        presenter.interactor.loadAddresses(presenter.currency);
    }

    @Override
    public void showEmptyState() {
        // The empty state turns off the spinner and shows the empty layout; hideEmptyState only
        // hides that layout again.
        emptyTitleTv.setText(getFormattedString(R.string.withdraw_crypto_header_add_address, currency));
        refreshAddressList.setRefreshing(false);
        emptyAddressLayout.setVisibility(View.VISIBLE);
    }
}
