/*
 * Shows the welcome screen, which fades in when opened and plays a popup-out animation when
 * finished. The generated binding class wires the sign-in, sign-up and close clicks.
 */
package mobi.gartator.ui.welcome;

import android.graphics.Paint;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.widgets.TextButton;

import unnamed.BaseActivity;
import unnamed.ColorResolver;

public class WelcomeActivity extends BaseActivity
{
    @BindView(R.id.sign_in_btn)
    public TextButton signInBtn;

    @Override
    public void finish()
    {
        super.finish();
        // overridePendingTransition right after super.finish() replaces the default exit animation
        // for this close.
        overridePendingTransition(R.anim.activity_popup_stay, R.anim.activity_popup_out);
    }

    @Override
    public int resolveTheme(int theme)
    {
        // The theme argument passed in is not used; the result is whatever ColorResolver returns
        // for 0.
        return ColorResolver.resolveColor(0);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onDeferredInit()
    {
        // OR-ing adds the underline and keeps the button's other paint flags.
        signInBtn.setPaintFlags(signInBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
