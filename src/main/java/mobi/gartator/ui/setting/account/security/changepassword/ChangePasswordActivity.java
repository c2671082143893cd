/*
 * Hosts the change-password screen: onCreate inflates a wrapper layout, and onDeferredInit then
 * binds views and puts a new ChangePasswordFragment into fragment_layout. Leaving with the back
 * key reports RESULT_CANCELED to the caller.
 */
package mobi.gartator.ui.setting.account.security.changepassword;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseLoggedActivity;

public class ChangePasswordActivity extends BaseLoggedActivity
{

    @Override
    public void onBackPressed()
    {
        // The result has to be set before super finishes the activity, or the caller would not
        // receive it.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fragment_wrapper);
    }

    @Override
    public void onDeferredInit()
    {
        ButterKnife.bind(this);
        replaceFragment(R.id.fragment_layout, ChangePasswordFragment.newInstance());
    }
}
