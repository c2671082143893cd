/*
 * Shows nine confirmation switches, with a blocking loading dialog while data loads. The presenter
 * and adapter come from the component in onCreate. Attach happens in onCreateView and detach in
 * onDestroyView, so the presenter is bound only while a view exists. onViewCreated sets up the
 * list and dialog, shows the loading state, builds the rows from the presenter's context, and
 * passes them through the presenter's view back to showItems. It then asks the interactor to load
 * the summary.
 */
package mobi.gartator.ui.setting.application.confirmation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.base.BaseMainFragment;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.AppUtils;
import unnamed.ConfirmationEventHandler;
import unnamed.ConfirmationFinishListener;
import unnamed.ConfirmationPresenter;
import unnamed.ConfirmationView;
import unnamed.DaggerFragmentComponent;
import unnamed.SettingItem;
import unnamed.SettingsAdapter;
import unnamed.SummaryPresenter;
import unnamed.SwitchItem;

public class ConfirmationFragment extends BaseMainFragment implements ConfirmationView {
  /**
   * Read by the hosting activity when it builds this fragment.
   */
  public static final int DEFAULT_INDEX = 0;

  /**
   * One handler per fragment, given to the adapter so row events reach this fragment.
   */
  public final SettingsAdapter.ItemClickListener adapterListener = new ConfirmationEventHandler(this);

  @BindView(R.id.rv_settings)
  public RecyclerView settingsRv;
  @BindView(R.id.header_view)
  public GartatorHeader headerView;

  /**
   * Created in onViewCreated and null before that, which hideLoading allows for.
   */
  public Dialog loadingDialog;
  public ConfirmationPresenter presenter;
  public SettingsAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fetched here, before any view exists, so that onCreateView can attach the presenter.
    DaggerFragmentComponent appComponent = component;
    presenter = appComponent.confirmationPresenterProvider.get();
    adapter = appComponent.settingsAdapterProvider.get();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    presenter.attach(this);
    return inflater.inflate(R.layout.fragment_setting_application_confirmation, container, false);
  }

  @Override
  public void onDestroyView() {
    // Dismissed before detaching, so no loading dialog stays on screen after the view is gone.
    hideLoading();
    presenter.detach();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    headerView.setOnLeftIconClickListener(new ConfirmationFinishListener(this));
    adapter.itemClickListener = adapterListener;
    settingsRv.setLayoutManager(new LinearLayoutManager(getContext()));
    settingsRv.setAdapter(adapter);
    // Not cancelable, so back presses and outside taps cannot close it while loading.
    loadingDialog = AppUtils.createLoadingDialog(getContext());
    loadingDialog.setCancelable(false);

    ConfirmationPresenter confirmationPresenter = presenter;
    // The loading state is shown before the rows are added, so the list stays hidden until
    // hideLoading runs.
    confirmationPresenter.view.showLoading();
    Context context = confirmationPresenter.context;
    ArrayList<SettingItem> items = new ArrayList<>();
    // Ids 0 to 8 follow the list order here, so each id also equals its position.
    items.add(new SwitchItem(context.getResources().getString(R.string.settings_confirmations_row_order_quantity), 0));
    items.add(new SwitchItem(context.getResources().getString(R.string.settings_confirmations_row_order_price), 1));
    items.add(new SwitchItem(context.getResources().getString(R.string.settings_confirmations_row_order_stop_loss), 2));
    items.add(new SwitchItem(context.getResources().getString(R.string.settings_confirmations_row_order_take_profit), 3));
    items.add(new SwitchItem(context.getResources().getString(R.string.settings_confirmations_row_position_stop_loss), 4));
    items.add(new SwitchItem(context.getResources().getString(R.string.settings_confirmations_row_position_take_profit), 5));
    items.add(new SwitchItem(context.getResources().getString(R.string.settings_confirmations_row_position_margin), 6));
    items.add(new SwitchItem(context.getResources().getString(R.string.settings_confirmations_row_position_close), 7));
    items.add(new SwitchItem(context.getResources().getString(R.string.settings_confirmations_row_position_claim), 8));
    confirmationPresenter.items = items;
    confirmationPresenter.view.showItems(items);
    // Loading starts last, once the list and dialog are ready to show its result.
    confirmationPresenter.interactor.loadSummary();
  }

  @Override
  public void showError(String error) {
    AppUtils.showWarningOrPermissionDialog(getContext(), error);
  }

  @Override
  public void showLoading() {
    loadingDialog.show();
    // INVISIBLE keeps the list's space in the layout while it is hidden.
    settingsRv.setVisibility(View.INVISIBLE);
  }

  @Override
  public void hideLoading() {
    // Both checks let this run even when the dialog or the list was never set up.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    if (settingsRv != null) {
      settingsRv.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showItems(List<SettingItem> items) {
    adapter.setItems(items);
  }
}
