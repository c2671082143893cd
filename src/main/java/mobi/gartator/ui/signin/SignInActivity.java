/*
 * Hosts the sign-in flow in one container and moves between a sign-in step (id 0) and a two-factor
 * step (id 1). Each step's fragment is built once and then reused. onResultReceived moves forward
 * with right-side animations, and onStatusChanged moves back the other way. Back presses go to the
 * current fragment first.
 */
package mobi.gartator.ui.signin;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.gartator.liquid.R;

import java.util.ArrayList;

import mobi.gartator.ui.signin.enter2fa.SignIn2FaFragment;
import mobi.gartator.ui.signin.signin.SignInFragment;


import unnamed.DaggerFragmentComponent;
import unnamed.BaseActivity;
import unnamed.ColorResolver;
import unnamed.SessionCallback;

public class SignInActivity extends BaseActivity implements SessionCallback {
  public BaseSignInFragment currentFragment;
  /**
   * Read in onDeferredInit. It must be set before the first createFragment call with id 1, because
   * the two-factor arguments are built only once.
   */
  public ArrayList<Intent> destinationScreens;
  public SignInFragment signInFragment;
  public SignIn2FaFragment signIn2FaFragment;

  /**
   * Ids other than 0 and 1 return null. For id 1, email and password are read from the bundle on
   * every call and fall back to empty strings when the bundle or a key is missing. For example, a
   * bundle holding only key_email "a" gives email "a" and password "".
   */
  public final BaseSignInFragment createFragment(int id, Bundle bundle) {
    BaseSignInFragment fragment = null;
    switch (id) {
      case 0:
        if (signInFragment == null) {
          Bundle arguments = new Bundle();
          arguments.putInt("fragment_id", id);
          SignInFragment newFragment = new SignInFragment();
          newFragment.setArguments(arguments);
          signInFragment = newFragment;
        }
        fragment = signInFragment;
        break;
      case 1:
        getTracker().screenName = "sign_in_login_100";
        if (signIn2FaFragment == null) {
          Bundle arguments = new Bundle();
          arguments.putInt("fragment_id", id);
          arguments.putParcelableArrayList("next_screen", destinationScreens);
          SignIn2FaFragment newFragment = new SignIn2FaFragment();
          newFragment.setArguments(arguments);
          signIn2FaFragment = newFragment;
        }
        String email = bundle != null && bundle.getString("key_email") != null
          ? bundle.getString("key_email") : "";
        String password = bundle != null && bundle.getString("key_password") != null
          ? bundle.getString("key_password") : "";
        signIn2FaFragment.email = email;
        signIn2FaFragment.password = password;
        fragment = signIn2FaFragment;
        break;
    }
    return fragment;
  }

  @Override
  public void onResultReceived(int fragmentId, Bundle bundle) {
    BaseSignInFragment fragment = createFragment(fragmentId, bundle);
    // Skips the swap when the new fragment has the same class as the current one, or when the
    // activity is finishing.
    if (!isSameClass(currentFragment, fragment) && !isFinishing()) {
      currentFragment = fragment;
      replaceFragmentWithAnimation(
        R.id.fragment_container,
        fragment,
        R.anim.enter_from_right,
        R.anim.exit_to_left
      );
    }
  }

  @Override
  public void onStatusChanged(int fragmentId, Bundle bundle) {
    getTracker().screenName = "sign_in_enter2fa_200";

    // Because the bundle is null, returning to id 1 through this path sets email and password to
    // empty strings.
    BaseSignInFragment fragment = createFragment(fragmentId, null);
    if (!isSameClass(currentFragment, fragment) && !isFinishing()) {
      currentFragment = fragment;
      replaceFragmentWithAnimation(
        R.id.fragment_container,
        fragment,
        R.anim.enter_from_left,
        R.anim.exit_to_right
      );
    }
  }

  @Override
  public int resolveTheme(int currentScreenStatusCode) {
    // Ignores the argument and always uses the theme for value 0.
    return ColorResolver.getThemeRes(0);
  }

  @Override
  public void onBackPressed() {
    // Uses the default back handling when no fragment is shown or when the fragment does not
    // consume the press.
    if (currentFragment == null || !currentFragment.handleBackPress()) {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_in);

    DaggerFragmentComponent component = this.component;
  }

  @Override
  public void onDeferredInit() {
    ButterKnife.bind(this);

    // The sign-in step is shown before the destination intents are read. This order works only
    // because those intents are first needed at id 1.
    BaseSignInFragment fragment = createFragment(0, null);
    if (fragment != null) {
      currentFragment = fragment;
      replaceFragment(R.id.fragment_container, fragment);
    }

    destinationScreens = getIntent().getParcelableArrayListExtra("dest_screen");
  }

}
