/*
 * Second sign-in step: collects a two-factor code and sends it to the presenter together with the
 * email and password set by the host activity. A login starts from either the keyboard's done
 * action or the sign-in button. On a login response it opens the destination intents from the host
 * when every gated feature they need is allowed, and otherwise opens the main screen. Back first
 * hides the number keyboard, then clears the input and asks the host to step back.
 */
package mobi.gartator.ui.signin.enter2fa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.Map;

import mobi.gartator.data.models.user.FeatureName;
import mobi.gartator.data.models.user.LoginResponse;
import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.orderentry.OrderEntryActivity;
import mobi.gartator.ui.quickexchange.QuickExchangeActivity;
import mobi.gartator.ui.signin.BaseSignInFragment;
import mobi.gartator.widgets.ErrorEditText;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;


import unnamed.AppUtils;
import unnamed.SignIn2FaCodeWatcher;
import unnamed.Counter;
import unnamed.IntentNavigator;
import unnamed.UserIdentity;
import unnamed.SessionManager;
import unnamed.SignIn2FaPresenter;
import unnamed.SignIn2FaView;
import unnamed.UserInfo;

public class SignIn2FaFragment extends BaseSignInFragment implements SignIn2FaView {

  public static final int defaultId = 0;

  @BindView(R.id.input_2fa_view)
  public ErrorEditText authCodeEdt;

  @BindView(R.id.sign_in_btn)
  public GartatorButton signInBtn;

  @BindView(R.id.keyboard_layout)
  public NumberKeyboardLayout numberKeyboardLayout;

  public SignIn2FaPresenter presenter;

  /**
   * Empty by default. SignInActivity overwrites both fields each time it switches to this step.
   */
  public String email = "";

  public String password = "";

  /**
   * Null when no arguments were set or the key was absent. onLoginResponse treats null and empty
   * the same way.
   */
  public ArrayList<Intent> nextScreens;

  @Override
  public void showCountryBlocked() {
    progressDialog.dismiss();
    AppUtils.showNoticeDialog(getContext(),
                     getString(R.string.notice_block_country_error_content),
                     getString(R.string.notice_block_country_error_title));
  }

  @Override
  public void showAuthCodeError(String errorMsg) {
    authCodeEdt.setError(errorMsg);
  }

  @Override
  public void showMessage(String message) {
    AppUtils.showMessage(getContext(), message);
  }

  @Override
  public void showProgress() {
    if (progressDialog != null && !getActivity().isFinishing()) {
      progressDialog.show();
    }

  }

  @Override
  public void hideProgress() {
    if (progressDialog != null && !getActivity().isFinishing()) {
      progressDialog.hide();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Taken in onCreate so that the presenter exists before onCreateView attaches this view.
    presenter = component.signIn2FaPresenterProvider.get();
    if (getArguments() != null) {
      fragmentId = getArguments().getInt("fragment_id");
      nextScreens = getArguments().getParcelableArrayList("next_screen");

    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Pairs with the detachView call in onDestroyView.
    presenter.attachView(this);
    return inflater.inflate(R.layout.fragment_signin_enter_2fa, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (progressDialog != null) {
      progressDialog.cancel();
    }
  }

  @Override
  public void onDestroyView() {
    presenter.detachView();
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    setStep(3);
    super.onResume();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    numberKeyboardLayout.bindEditText(authCodeEdt);

    // Makes the progress dialog impossible to dismiss with back or with a touch outside it.
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);
    authCodeEdt.addTextChangedListener(new SignIn2FaCodeWatcher(this));
    authCodeEdt.setOnEditorActionListener(editorActionListener);
    authCodeEdt.requestFocus();
  }

  public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // Only the done action starts a login and consumes the event. Other actions return false and
      // fall through to the default handling.
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        presenter.login(
          email,
          password,
          authCodeEdt.getStringText()
        );
        return true;
      }
      return false;
    }
  };

  @Override
  public void onLoginResponse(LoginResponse response) {
    getTracker().screenName = "sign_in_enter2fa_200";

    Activity activity = getActivity();
    if (activity != null) {
      // Reset on every response that arrives while the activity is still present, before any
      // navigation.
      Counter.INSTANCE.count = 0;
      if (nextScreens == null || nextScreens.isEmpty()) {
        IntentNavigator.openMain(activity);
      } else {
        ArrayList<FeatureName> featureNames = new ArrayList<>();
        // Maps each destination to a feature. Order entry maps by selected_trading_type (1 margin,
        // 2 infinity, 3 perpetual, anything else spot). Quick exchange maps directly. The main
        // screen maps only for fragment_type 9 or 13. Intents without a component, or with any
        // other class, add nothing.
        for (Intent nextScreen : nextScreens) {

          if (nextScreen.getComponent() != null) {
            String className = nextScreen.getComponent().getClassName();

            if (className.equalsIgnoreCase(OrderEntryActivity.class.getName())) {
              switch (nextScreen.getIntExtra("selected_trading_type", 0)) {
                case 3:
                  featureNames.add(FeatureName.TRADING_PERPETUAL);
                  break;
                case 1:
                  featureNames.add(FeatureName.TRADING_MARGIN);
                  break;
                case 2:
                  featureNames.add(FeatureName.TRADING_INFINITY);
                  break;
                default:
                  featureNames.add(FeatureName.TRADING_SPOT);
              }
            } else if (className.equalsIgnoreCase(QuickExchangeActivity.class.getName())) {
              featureNames.add(FeatureName.QUICK_EXCHANGE);
            } else if (className.equalsIgnoreCase(MainActivity.class.getName())) {
              switch (nextScreen.getIntExtra("fragment_type", 2)) {
                case 9:
                  featureNames.add(FeatureName.QUICK_EXCHANGE);
                  break;
                case 13:
                  featureNames.add(FeatureName.LIQUID_EARN);
                  break;
              }
            }
          }
        }

        // Without any gated feature the next screens are opened directly
        boolean shouldStartNext = true;
        // Trading features must be both enabled and read-only in SessionManager, and the other
        // features only enabled. The loop stops at the first failure, so the next screens open
        // only if all features pass. For example, a single order entry intent with type 1 needs
        // TRADING_MARGIN to pass both checks, or the main screen opens instead.
        if (!featureNames.isEmpty()) {
          for (FeatureName name : featureNames) {
            if (name == FeatureName.TRADING_SPOT
              || name == FeatureName.TRADING_MARGIN
              || name == FeatureName.TRADING_INFINITY
              || name == FeatureName.TRADING_PERPETUAL
            ) {
              shouldStartNext = SessionManager.getInstance(getContext()).isFeatureEnabled(name) &&
                SessionManager.getInstance(getContext()).isFeatureReadOnly(name);
            } else {
              shouldStartNext = SessionManager.getInstance(getContext()).isFeatureEnabled(name);
            }
            if (!shouldStartNext) {
              break;
            }
          }
        }
        if (shouldStartNext) {
          startNextScreen(activity);
        } else {
          IntentNavigator.openMain(activity);
        }
      }
      // The host activity finishes in every branch, after the next screen has been started.
      activity.finish();
    }

  }

  public final void startNextScreen(Activity activity) {
    // Called only with a non-empty list. A single intent starts from the fragment. Several intents
    // go to startActivities as one stack, with the last one on top.
    if (nextScreens.size() == 1) {
      startActivity(nextScreens.get(0));
    } else {
      Intent[] intents = nextScreens.toArray(new Intent[0]);
      activity.startActivities(intents, null);
    }
  }

  @Override
  public boolean handleBackPress() {

    // A visible number keyboard is hidden first, and the press is consumed without leaving the
    // step.
    if(numberKeyboardLayout.hideIfVisible()){
      return true;
    }

    authCodeEdt.setText("");
    authCodeEdt.setError(null);

    // Decrements the stored fragmentId itself before passing it on, so from id 1 the host goes
    // back to id 0.
    callback.onStatusChanged(--fragmentId, null);
    // Always consumes the press, so the host never runs its default back handling for this step.
    return true;
  }

  @Override
  public void onUserInfoReceived(UserInfo qv) {
    // The tracked event gets an extra Method entry, while identifyUser gets a fresh map without
    // it.
    Map<String, Object> userParams = AppUtils.createUserParams(qv);
    userParams.put("Method", "non-biometric");

    trackEvent("Sign In", userParams);
    identifyUser(String.valueOf(qv.id), AppUtils.createUserParams(qv));
    UserIdentity.handleLogin(qv, 1);
  }

}
