/*
 * Shows the user profile screen. onCreate sets the shared settings layout and binds the header
 * with ButterKnife. onDeferredInit then titles the header, wires its left icon and places a
 * UserProfileFragment in main_layout.
 */
package mobi.gartator.ui.accountprofile.userprofile;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.UserProfileBackClickListener;

public class UserProfileActivity extends BaseLoggedActivity {
    public static final int INVALID_ID =  0;

    @BindView(R.id.header_view)
    public GartatorHeader header;

    @Override
    public void onDeferredInit() {
        // Relies on header having been bound in onCreate, otherwise it is still null here.
        header.setTitle(getStringRes(R.string.settings_profile_header_new_title));
        header.setOnLeftIconClickListener(new UserProfileBackClickListener(this));
        replaceFragment(R.id.main_layout, new UserProfileFragment());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_setting);
        ButterKnife.bind(this);
    }
}
