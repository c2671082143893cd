/*
 * Shows the screen reached after two-factor setup succeeds. It reads the sign-in flag that
 * Enable2FAActivity passes under "is_from_sign_in" and, when the flag is true, resets the shared
 * Counter's count to 0.
 */
package mobi.gartator.ui.enable2fa;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.gartator.liquid.R;

import unnamed.Counter;
import unnamed.BaseActivity;

public class Enable2FASuccessActivity extends BaseActivity {

  /**
   * Stays false when the intent carries no extras.
   */
  public boolean isFromSignIn = false;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tfa_success);
    ButterKnife.bind(this);
    if (getIntent() != null && getIntent().getExtras() != null) {
      isFromSignIn = getIntent().getExtras().getBoolean("is_from_sign_in", false);
    }

    if (isFromSignIn) {
      Counter.INSTANCE.count = 0;
    }
  }
}
