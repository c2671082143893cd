package mobi.gartator.ui.base;

import android.content.Context;

import unnamed.BaseFragment;
import unnamed.MainView;

public abstract class BaseMainFragment extends BaseFragment {

    public MainView host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // host is set only when the attaching context implements MainView.
        if (context instanceof MainView) {
            host = (MainView) context;
        }
    }
}
