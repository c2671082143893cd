/*
 * Shows the screen confirming a password reset; it uses the same theme for any color type and
 * binds its sign-in button without keeping the unbinder.
 */
package mobi.gartator.ui.forgotpassword;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseLoggedActivity;

import unnamed.ColorResolver;

public class ResetPasswordSuccessfullyActivity extends BaseLoggedActivity {
    @Override
    public int resolveTheme(int colorType) {
        return ColorResolver.resolve(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password_successfully_activity);
        ButterKnife.bind(this);
    }


}
