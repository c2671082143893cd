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
import unnamed.kc0;
import unnamed.lc0;
import unnamed.pk0;
import unnamed.qc0;
import unnamed.UserInfo;
import unnamed.BaseActivity;
import unnamed.tc0;
import unnamed.AppComponent;
import unnamed.AnalyticsTracker;
import unnamed.ProfileErrorConsumer;
import unnamed.ItemsSuccessConsumer;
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

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_developer_option);
    presenter = ((AppComponent) component).developerOptionPresenterProvider.get();
    ButterKnife.bind(this);

    presenter.attachView(this);
    BasePresenter basePresenter = presenter;

    // Load the user info in the background
    DeveloperOptionInteractor interactor = (DeveloperOptionInteractor) basePresenter.interactor;
    lc0<UserInfo> userInfoObservable = ((DeveloperOptionRepository) interactor.repository).getUserInfo();
    kc0 scheduler = pk0.b;
    tc0 userInfoDisposable = userInfoObservable.s(scheduler).m(qc0.a())
        .q(new ProfileSuccessConsumer(interactor), new ProfileErrorConsumer(interactor));
    interactor.disposables.add(userInfoDisposable);

    // Load the saved endpoint, pusher key and pusher host together
    DeveloperOptionInteractor configInteractor = (DeveloperOptionInteractor) basePresenter.interactor;
    lc0 endpointObservable = ((DeveloperOptionRepository) configInteractor.repository).preferences.getEndpoint();
    lc0 pusherKeyObservable = ((DeveloperOptionRepository) configInteractor.repository).preferences.getPusherKey();
    lc0 pusherHostObservable = ((DeveloperOptionRepository) configInteractor.repository).preferences.getPusherHost();
    ArrayList list = new ArrayList<>();
    tc0 configDisposable = lc0.v(endpointObservable, pusherKeyObservable, pusherHostObservable, new ItemsCombiner(list))
        .s(scheduler).m(qc0.a()).q(new ItemsSuccessConsumer(configInteractor), Functions.e);
    configInteractor.disposables.add(configDisposable);

    ((DeveloperOptionView) basePresenter.view).setGgAnalyticsEnabled(
        ((DeveloperOptionRepository) ((DeveloperOptionInteractor) basePresenter.interactor).repository).preferences.isGgAnalyticsEnabled());
    tvBuildEnv.setText(getApplicationInfo().loadLabel(getPackageManager()).toString());
  }

  @Override public void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }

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

  @OnTextChanged(R.id.ed_custom_endpoint) public void onEditEndpointChange() {
    groupRdo.clearCheck();
  }

  @Override public void setGgAnalyticsEnabled(boolean isEnabled) {
    ggAnalyticsRdo.setChecked(isEnabled);
  }

  @Override public void setAnalyticsEnabled(boolean isEnabled) {
    AnalyticsTracker.getInstance(getApplicationContext()).setEnabled(isEnabled);
  }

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

    pusherKeyEd.setText(pusherKey);
    pusherHostKeyEd.setText(pusherHostKey);
  }

  @Override public void showFillAllFieldsError() {
    Toast.makeText(this, "Please fill in all fields", Toast.LENGTH_SHORT).show();
  }

  @Override public void openStartScreen() {
    Uri rateAppUri = IntentNavigator.PLAY_STORE_URI;
    Intent i = new Intent(this, StartActivity.class);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(i);
  }

  @Override public void hideOtherSetup() {
    otherLayout.setVisibility(View.GONE);
  }
}
