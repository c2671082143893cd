/*
 * Developer settings screen for choosing the backend endpoint, pusher key and pusher host, either
 * by picking one of three preset radio buttons or by typing a custom endpoint. onCreate binds the
 * views, attaches itself to the presenter, and then starts two background loads through the
 * presenter's interactor: user info, and the three saved config values zipped into one result.
 * Both results come back on the main thread through consumer objects, and their disposables are
 * kept in the interactor's disposables. The interactor and presenter call back through the
 * DeveloperOptionView methods to fill the form, toggle analytics, report errors or restart the
 * app.
 */
package mobi.gartator.ui.developeroption;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnTextChanged;

import com.gartator.liquid.R;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;

import mobi.gartator.ui.base.BasePresenter;
import mobi.gartator.ui.start.StartActivity;

import unnamed.DeveloperOptionView;
import unnamed.DeveloperOptionRepository;
import unnamed.DeveloperOptionInteractor;
import unnamed.DeveloperOptionPresenter;
import unnamed.IntentNavigator;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.UserInfo;
import unnamed.BaseActivity;
import io.reactivex.disposables.Disposable;
import unnamed.IntentNavigatorKt;
import unnamed.AnalyticsTracker;
import unnamed.ProfileErrorConsumer;
import unnamed.DeveloperConfigConsumer;
import unnamed.ItemsCombiner;
import unnamed.ProfileSuccessConsumer;

public class DeveloperOptionActivity extends BaseActivity implements DeveloperOptionView {

  @BindView(R.id.rdo_product) public RadioButton productRdo;
  @BindView(R.id.rdo_alpha) public RadioButton alphaRdo;
  @BindView(R.id.rdo_group) public RadioGroup groupRdo;
  @BindView(R.id.ed_custom_endpoint) public EditText endpointEd;
  @BindView(R.id.rdo_sit) public RadioButton sitRdo;
  @BindView(R.id.rdo_enable_gg_analytics) public CheckBox ggAnalyticsRdo;
  @BindView(R.id.ed_custom_pusherkey) public EditText pusherKeyEd;
  @BindView(R.id.ed_custom_pusher_host_key) public EditText pusherHostKeyEd;
  @BindView(R.id.tv_build_env) public TextView tvBuildEnv;
  @BindView(R.id.other_setup_layout) public LinearLayout otherLayout;
  public DeveloperOptionPresenter presenter;

  /**
   * The content view must be set before ButterKnife.bind, because binding looks the annotated
   * views up in the inflated layout.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_developer_option);
    presenter = component.developerOptionPresenterProvider.get();
    ButterKnife.bind(this);

    presenter.attachView(this);
    BasePresenter basePresenter = presenter;

    // Load the user info in the background
    DeveloperOptionInteractor interactor = (DeveloperOptionInteractor) basePresenter.interactor;
    Single<UserInfo> userInfoObservable = interactor.repository.getUserInfo();
    Scheduler scheduler = Schedulers.io();
    // Fetches on the io scheduler and delivers to the consumers on the main thread, so they can
    // touch views.
    Disposable userInfoDisposable = userInfoObservable.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProfileSuccessConsumer(interactor), new ProfileErrorConsumer(interactor));
    interactor.disposables.add(userInfoDisposable);

    // Load the saved endpoint, pusher key and pusher host together
    DeveloperOptionInteractor configInteractor = (DeveloperOptionInteractor) basePresenter.interactor;
    Single<String> endpointObservable = configInteractor.repository.preferences.getEndpoint();
    Single<String> pusherKeyObservable = configInteractor.repository.preferences.getPusherKey();
    Single<String> pusherHostObservable = configInteractor.repository.preferences.getPusherHost();
    ArrayList<String> list = new ArrayList<>();
    // zip emits only after all three preference Singles succeed, so the form is filled from one
    // combined result.
    Disposable configDisposable = Single.zip(endpointObservable, pusherKeyObservable, pusherHostObservable, new ItemsCombiner(list))
        .subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeveloperConfigConsumer(configInteractor), Functions.ON_ERROR_MISSING);
    configInteractor.disposables.add(configDisposable);

    ((DeveloperOptionView) basePresenter.view).setGgAnalyticsEnabled(
        ((DeveloperOptionInteractor) basePresenter.interactor).repository.preferences.isGgAnalyticsEnabled());
    // Shows the application label as reported by the package manager, used here as the build
    // environment name.
    tvBuildEnv.setText(getApplicationInfo().loadLabel(getPackageManager()).toString());
  }

  @Override public void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }

  /**
   * Unchecked events are ignored, because checking one radio in the group also fires this with
   * checked=false for the one being unchecked. Each preset overwrites all three text fields.
   */
  @OnCheckedChanged({ R.id.rdo_product, R.id.rdo_alpha, R.id.rdo_sit }) public void onRadioButtonCheckChange(CompoundButton button, boolean checked) {
    if (checked) {
      switch (button.getId()) {
        case R.id.rdo_product:
          endpointEd.setText("https://api.prod.example/");
          pusherKeyEd.setText("PRODUCTION_PUSHER_KEY");
          pusherHostKeyEd.setText("tap.prod.example");
          break;

        case R.id.rdo_alpha:
          endpointEd.setText("https://api.alpha.example/");
          pusherKeyEd.setText("STAGING_PUSHER_KEY");
          pusherHostKeyEd.setText("tap.alpha.example");
          break;

        case R.id.rdo_sit:
          endpointEd.setText("https://api.sit.example/");
          pusherKeyEd.setText("STAGING_PUSHER_KEY");
          pusherHostKeyEd.setText("tap.alpha.example");
          break;

        default:
          break;
      }
    }
  }

  /**
   * Runs on every change to the endpoint text and clears the group, so an edited endpoint is not
   * shown as matching a preset.
   */
  @OnTextChanged(R.id.ed_custom_endpoint) public void onEditEndpointChange() {
    groupRdo.clearCheck();
  }

  @Override public void setGgAnalyticsEnabled(boolean isEnabled) {
    ggAnalyticsRdo.setChecked(isEnabled);
  }

  /**
   * Applies the flag to the tracker singleton at once, unlike setGgAnalyticsEnabled, which only
   * updates the checkbox.
   */
  @Override public void setAnalyticsEnabled(boolean isEnabled) {
    AnalyticsTracker.getInstance(getApplicationContext()).setEnabled(isEnabled);
  }

  /**
   * A known endpoint checks its radio, which fills all three fields with that preset through
   * onRadioButtonCheckChange. Any other endpoint clears the group and is written to the field as
   * is. The comparison ignores case.
   */
  @Override public void showConfig(String endpoint, String pusherKey, String pusherHostKey) {
    if (endpoint.equalsIgnoreCase("https://api.prod.example/")) {
      productRdo.setChecked(true);
    } else if (endpoint.equalsIgnoreCase("https://api.alpha.example/")) {
      alphaRdo.setChecked(true);
    } else if (endpoint.equalsIgnoreCase("https://api.sit.example/")) {
      sitRdo.setChecked(true);
    } else {
      groupRdo.clearCheck();
      endpointEd.setText(endpoint);
    }

    // Runs after the radio is checked so the saved keys replace the preset keys. For example, the
    // SIT endpoint fills in the staging key, which is then overwritten by whatever key was saved.
    pusherKeyEd.setText(pusherKey);
    pusherHostKeyEd.setText(pusherHostKey);
  }

  @Override public void showFillAllFieldsError() {
    Toast.makeText(this, "Please fill in all fields", Toast.LENGTH_SHORT).show();
  }

  /**
   * NEW_TASK together with CLEAR_TASK drops the current back stack, so the start screen becomes
   * the root of a fresh task and nothing from before the config change stays behind.
   */
  @Override public void openStartScreen() {
    Uri rateAppUri = IntentNavigatorKt.getPlayStoreUrl();
    Intent i = new Intent(this, StartActivity.class);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(i);
  }

  /**
   * GONE removes the layout from measuring as well as from view.
   */
  @Override public void hideOtherSetup() {
    otherLayout.setVisibility(View.GONE);
  }
}
