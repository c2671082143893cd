/*
 * Supplies the two pages of a view pager and records which page fragments the pager currently
 * holds, so other code can reach a live page by its position. instantiateItem and destroyItem keep
 * registeredFragments in step with the pages the superclass creates and removes.
 */
package unnamed;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.ref.WeakReference;

import mobi.gartator.ui.forgotpassword.forgot.ForgotPasswordFragment;
import mobi.gartator.ui.forgotpassword.reset.ResetPasswordFragment;

/**
 * The two pages of the forgot-password flow: request a token (0), then reset the password (1).
 * Pages that exist are kept as weak references by position.
 */
public class ForgotPasswordPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Keyed by page position. An entry can outlive its fragment, so calling get() on the reference
     * may return null.
     */
    public SparseArray<WeakReference<Fragment>> registeredFragments = new SparseArray<>();

    public ForgotPasswordPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // getCount limits positions to 0 and 1, so any position other than 0 gives the reset page.
        if (position == 0) {
            return new ForgotPasswordFragment();
        }
        return new ResetPasswordFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored from saved state instead of one from
        // getItem, so the map is filled here rather than in getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before calling super, so the map never points at a page the pager has dropped.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
