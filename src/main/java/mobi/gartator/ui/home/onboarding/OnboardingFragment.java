package mobi.gartator.ui.home.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseRefreshFragment;

/**
 * The trading onboarding card on the home screen (OnBoardingView); it has nothing to load, so a
 * refresh is reported done at once.
 */
public class OnboardingFragment extends BaseRefreshFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trading_onboarding, container, false);
    }

    @Override
    public void loadData() {
        notifyRefresh();
    }
}
