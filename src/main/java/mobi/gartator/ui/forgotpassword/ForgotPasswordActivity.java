/*
 * Hosts the forgot-password flow as a two-page pager whose pages change only from code, since
 * paging is turned off. Back steps one page toward the start before leaving the screen. View
 * bindings made in onCreate are released in onDestroy.
 */
package mobi.gartator.ui.forgotpassword;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.CustomViewPager;

import unnamed.BaseActivity;
import unnamed.ColorResolver;
import unnamed.ForgotPasswordPagerAdapter;

public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    public CustomViewPager mViewPager;
    public ForgotPasswordPagerAdapter pagerAdapter;

    public Unbinder unbinder;

    @Override
    public int resolveTheme(int colorType) {
        // Returns the same theme whatever colorType is passed.
        return ColorResolver.resolve(0);
    }

    @Override
    public void onBackPressed() {
        int currentItem = mViewPager.getCurrentItem();

        // On page 1, back moves to page 0; on page 0, the default back handling runs and closes
        // the screen.
        if (currentItem > 0) mViewPager.setCurrentItem(currentItem - 1);
        else super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_activity);
        unbinder = ButterKnife.bind(this);

        mViewPager.setPagingEnabled(false);
        pagerAdapter = new ForgotPasswordPagerAdapter(getSupportFragmentManager());
        // With a limit of 1, the pager keeps the page next to the current one alive.
        mViewPager.setOffscreenPageLimit(1);

        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }

}
