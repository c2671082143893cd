package mobi.gartator.ui.base;

import android.content.Context;

import unnamed.BaseFragment;
import unnamed.FragmentHost;

public abstract class BaseMainFragment extends BaseFragment {

    public FragmentHost host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // host is set only when the attaching context implements FragmentHost.
        if (context instanceof FragmentHost) {
            host = (FragmentHost) context;
        }
    }
}
