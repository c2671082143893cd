/*
 * Hosts the positions list. It inflates a generic fragment-wrapper layout when created. On
 * deferred init it binds views and places a new PositionsFragment, given an empty argument bundle,
 * into the fragment_layout container.
 */
package mobi.gartator.ui.positions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseLoggedActivity;

public class PositionsActivity extends BaseLoggedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fragment_wrapper);
    }

    @Override
    public void onDeferredInit() {
        ButterKnife.bind(this);

        int defaultValue = PositionsFragment.DEFAULT_VALUE;
        Bundle args = new Bundle();
        Fragment fragment = new PositionsFragment();
        fragment.setArguments(args);
        replaceFragment(R.id.fragment_layout, fragment);
    }
}
