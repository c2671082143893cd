/*
 * Shows a list of three selectable themes and returns the chosen one to the caller. After the base
 * activity's deferred init, it binds views, takes its dependencies from the component, attaches
 * the presenter and fills the adapter with items built from the application's stored value. Item
 * clicks go to a ThemeSelectionHandler. showCount stores a new theme and rebuilds the activity,
 * and back returns the presenter's selected id as the result.
 */
package mobi.gartator.ui.setting.application.themes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mobi.gartator.TradingApplication;
import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.DaggerFragmentComponent;
import unnamed.AppConfig;
import unnamed.IntegerConsumer;
import unnamed.SettingItem;
import unnamed.SettingsAdapter;
import unnamed.SettingsListView;
import unnamed.SelectableParcelable;
import unnamed.ThemeSelectionHandler;
import unnamed.ThemesBackClickListener;
import unnamed.ThemesInteractor;
import unnamed.ThemesModel;
import unnamed.ThemesViewState;

public class ThemesActivity extends BaseLoggedActivity implements SettingsListView {

  @BindView(R.id.header_view)
  public GartatorHeader headerView;

  @BindView(R.id.rv_settings)
  public RecyclerView settingsRv;

  public ThemesViewState presenter;

  public SettingsAdapter adapter;

  public final SettingsAdapter.ItemClickListener itemClickListener = new ThemeSelectionHandler(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting_application_themes);
  }

  @Override
  public void onDeferredInit() {
    // Must run first so that headerView and settingsRv are non-null before the code below uses
    // them.
    ButterKnife.bind(this);

    DaggerFragmentComponent component = this.component;
    AppConfig monitor = component.appComponent.getAppConfig();
    // Throws NullPointerException with this message if the component provides no AppConfig.
    Objects.requireNonNull(monitor, "Cannot return null from a non-@Nullable component method");
    sessionMonitor = monitor;
    presenter = component.themesPresenterProvider.get();
    adapter = component.settingsAdapterProvider.get();

    // Attached before the list is built, because the branch below reaches this view through
    // presenter.view.
    presenter.attachView(this);

    headerView.setOnLeftIconClickListener(new ThemesBackClickListener(this));

    adapter.itemClickListener = itemClickListener;
    settingsRv.setLayoutManager(new LinearLayoutManager(this));
    settingsRv.setAdapter(adapter);

    ThemesViewState presenter = this.presenter;
    int currentTheme = ((TradingApplication) getApplicationContext()).getStatusCode();
    presenter.selectedThemeId = currentTheme;

    // Each item is flagged selected only when its id matches the stored value. For example, a
    // stored 1 marks Dark as selected and the other two as not selected. A negative value leaves
    // every item unselected.
    ArrayList<SettingItem> themes = new ArrayList<>();
    themes.add(new SelectableParcelable("Light", currentTheme == 0, 0));
    themes.add(new SelectableParcelable("Dark", currentTheme == 1, 1));
    themes.add(new SelectableParcelable("Blue", currentTheme == 2, 2));
    presenter.themeItems = themes;

    // With a negative stored value the items are not shown here. Instead the theme is loaded on
    // the io scheduler, and the result is passed on the main thread to an IntegerConsumer built
    // around the interactor.
    if (presenter.selectedThemeId >= 0) {
      presenter.view.showItems(themes);
    } else {
      // No theme stored yet: load it in the background
      ThemesInteractor interactor = presenter.interactor;
      Disposable subscription = ((ThemesModel) interactor.dataManager).loadTheme()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new IntegerConsumer(interactor), Throwable::printStackTrace);
      interactor.subscriptions.add(subscription);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the attachView call in onDeferredInit.
    presenter.detachView();
  }

  @Override
  public void showItems(List<SettingItem> items) {
    adapter.setItems(items);
  }

  @Override
  public void showUpdatedItems(List<SettingItem> items) {
    adapter.setItems(items);
  }

  @Override
  public void onBackPressed() {
    ThemesViewState presenter = this.presenter;
    Intent intent = new Intent();
    // The caller reads the result under this key. The activity then finishes through the
    // presenter's context, which must be an Activity or the casts throw ClassCastException.
    intent.putExtra("new_selected_theme_id", presenter.selectedThemeId);
    ((Activity) presenter.context).setResult(Activity.RESULT_OK, intent);
    ((Activity) presenter.context).finish();
  }

  @Override
  public void showCount(int count) {
    ((TradingApplication) getApplicationContext()).serviceContainer.session.dataManager.setAppTheme(count);
    // Stores the value as the app theme first, then rebuilds the activity, which runs onCreate
    // again.
    recreate();
  }
}
