/*
 * Shows the application settings screen as a list of rows. Deferred init binds the views and takes
 * the presenter and adapter from the injected component. It then builds the rows from the
 * presenter's context and passes them through the presenter's view field back to showItems.
 * updateItem later swaps a single row by id. When a vibrator is present, the stored haptic setting
 * is observed on the IO scheduler and delivered on the main thread.
 */
package mobi.gartator.ui.setting.application;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.ActivityBackClickListener;
import unnamed.ApplicationSettingPresenter;
import unnamed.ApplicationSettingView;
import unnamed.DaggerFragmentComponent;
import unnamed.AppConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.HapticPresenter;
import unnamed.HapticSettingConsumer;
import androidx.recyclerview.widget.SimpleItemAnimator;
import unnamed.SettingItem;
import unnamed.RxSchedulers;
import unnamed.SettingItemClickListener;
import unnamed.SettingsAdapter;
import unnamed.SwitchItem;
import unnamed.VibrationUtils;

public class ApplicationSettingActivity extends BaseLoggedActivity implements ApplicationSettingView {
  /**
   * Created once per activity and given to the adapter, so row clicks reach a listener built
   * around this activity.
   */
  public final SettingsAdapter.ItemClickListener adapterListener = new SettingItemClickListener(this);

  @BindView(R.id.rv_settings)
  public RecyclerView settingsRv;
  @BindView(R.id.header_view)
  public GartatorHeader headerView;

  public ApplicationSettingPresenter presenter;
  public SettingsAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting_application);
  }

  /**
   * All view setup runs here. ButterKnife.bind must come first, because the header and list fields
   * stay null until it runs.
   */
  @Override
  public void onDeferredInit() {
    ButterKnife.bind(this);
    DaggerFragmentComponent appComponent = component;
    AppConfig appConfig = appComponent.appComponent.getAppConfig();
    // If the component returns no config, this throws a NullPointerException with this message
    // before the config is stored as the session monitor.
    Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
    sessionMonitor = appConfig;
    presenter = appComponent.applicationSettingPresenterProvider.get();
    adapter = appComponent.settingsAdapterProvider.get();
    // Attach happens before the rows are built below, because those rows reach the screen through
    // the presenter's view field.
    presenter.attach(this);

    headerView.setOnLeftIconClickListener(new ActivityBackClickListener(this));
    RecyclerView.ItemAnimator itemAnimator = settingsRv.getItemAnimator();
    // Change animations are switched off only when the animator is a SimpleItemAnimator. Any other
    // animator keeps its defaults.
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    settingsRv.setLayoutManager(new LinearLayoutManager(this));
    adapter.itemClickListener = adapterListener;
    settingsRv.setAdapter(adapter);

    // The confirmation and haptic rows are only listed where they are available
    ApplicationSettingPresenter settingPresenter = presenter;
    Context context = settingPresenter.context;
    ArrayList<SettingItem> items = new ArrayList<>();
    // Row ids are fixed per row (confirmation 0, haptic 1, language 2) and are not list positions.
    // Without a vibrator the list is confirmation then language, so language sits at position 1
    // with id 2.
    if (settingPresenter.isConfirmationAvailable()) {
      items.add(new SettingItem(context.getResources().getString(R.string.settings_application_row_confirmation), 0));
    }
    if (VibrationUtils.hasVibrator(settingPresenter.context)) {
      items.add(new SwitchItem(context.getResources().getString(R.string.settings_application_row_haptic), 1));
    }
    items.add(new SettingItem(context.getResources().getString(R.string.settings_application_row_language), 2));
    settingPresenter.items = items;
    settingPresenter.view.showItems(items);
    // The vibrator check is repeated, so the haptic subscription only exists when the haptic row
    // was added. The subscription is kept in the haptic presenter's disposables, and stream errors
    // are only printed.
    if (VibrationUtils.hasVibrator(settingPresenter.context)) {
      HapticPresenter hapticPresenter = settingPresenter.interactor;
      Disposable disposable = hapticPresenter.dataManager.observeChartHaptic()
          .subscribeOn(RxSchedulers.IO)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new HapticSettingConsumer(hapticPresenter), Throwable::printStackTrace);
      hapticPresenter.disposables.add(disposable);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.detach();
  }

  @Override
  public void updateItem(SettingItem item) {
    SettingsAdapter settingsAdapter = adapter;
    List<SettingItem> items = settingsAdapter.items;
    if (items != null && item != null) {
      // Replace the row holding the same id and refresh only that row
      int size = items.size();
      for (int i = 0; i < size; i++) {
        if (settingsAdapter.items.get(i).id == item.id) {
          settingsAdapter.items.set(i, item);
          settingsAdapter.notifyItemChanged(i);
          return;
        }
      }
    }
  }

  @Override
  public void showItems(List<SettingItem> items) {
    adapter.setItems(items);
  }
}
