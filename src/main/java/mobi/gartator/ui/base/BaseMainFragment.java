package mobi.gartator.ui.base;

import android.content.Context;

import unnamed.BaseFragment;
import unnamed.IntentNavigator;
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

    /** Opens the page in the in-app browser. */
    public void goToWebUrl(String url) {
        IntentNavigator.openInAppBrowser(requireContext(), null, url);
    }
}
