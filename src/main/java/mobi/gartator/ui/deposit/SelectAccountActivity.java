/*
 * Hosts a single SelectAccountFragment and copies the screen type, excluded currencies and
 * quick-exchange flag from its launch intent into the fragment's arguments. onCreate sets the
 * wrapper layout and the pop-up entry animation. onDeferredInit binds views and places the
 * fragment, and finish plays the matching exit animation. Activity results either close this
 * screen or go on to the fragment.
 */
package mobi.gartator.ui.deposit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseLoggedActivity;

import unnamed.GeneralUtils;

public class SelectAccountActivity extends BaseLoggedActivity {
    public static final int DEFAULT_STATE = 0;

    /**
     * Only the "screen_type" extra is set here, so an intent built this way gives the fragment
     * null excluded currencies and a false quick-exchange flag.
     */
    public static Intent createIntent(Context context, String screenType) {
        return GeneralUtils.createExtraIntent(context, SelectAccountActivity.class, "screen_type", screenType);
    }

    @Override
    public void onDeferredInit() {
        ButterKnife.bind(this);

        // With no intent, no fragment is placed and the container stays empty.
        if (getIntent() == null) {
            return;
        }

        String screenType = getIntent().getStringExtra("screen_type");
        String[] excludedCurrency = getIntent().getStringArrayExtra("excluded_currency");
        boolean isQuickExchange = getIntent().getBooleanExtra("is_qex_card", false);
        // Extras missing from the intent arrive as null for the strings and false for the flag.
        Bundle bundle = GeneralUtils.createBundleWithString("screen_type", screenType);
        bundle.putStringArray("excluded_currency", excludedCurrency);
        bundle.putBoolean("is_qex_card", isQuickExchange);
        Fragment fragment = new SelectAccountFragment();
        fragment.setArguments(bundle);
        replaceFragment(R.id.fragment_layout, fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wrapper layout must supply R.id.fragment_layout, the container that onDeferredInit
        // fills.
        setContentView(R.layout.layout_fragment_wrapper);
        overridePendingTransition(R.anim.activity_popup_in, R.anim.activity_popup_stay);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result for request 100 closes this picker. A failed one does nothing,
        // because 100 never matches the 200 branch.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            finish();
        } else if (requestCode == 200) {
            // Only the first SelectAccountFragment receives the result
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SelectAccountFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                    break;
                }
            }
        }
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish so it replaces the default close
        // transition; the bound back button also ends here.
        super.finish();
        overridePendingTransition(R.anim.activity_popup_stay, R.anim.activity_popup_out);
    }
}
