/*
 * Hosts the confirmation settings screen. It inflates a wrapper layout, and once deferred init
 * runs, it places a new confirmation fragment into that layout's container.
 */
package mobi.gartator.ui.setting.application.confirmation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseLoggedActivity;

public class ConfirmationActivity extends BaseLoggedActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_fragment_wrapper);
  }

  @Override
  public void onDeferredInit() {
    ButterKnife.bind(this);

    int defaultIndex = ConfirmationFragment.DEFAULT_INDEX;
    Bundle args = new Bundle();
    // The fragment gets an empty argument bundle.
    Fragment fragment = new ConfirmationFragment();
    fragment.setArguments(args);
    replaceFragment(R.id.fragment_layout, fragment);
  }
}
